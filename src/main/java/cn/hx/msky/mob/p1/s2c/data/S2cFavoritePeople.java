package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cFavoritePeople implements Serializable {

	private static final long serialVersionUID = 954133698636624527L;

	private long id;
	private String userName;
	private String certNo;
	private String certType;
	private String userMobile;

	public String getCertNo() {
		return certNo;
	}

	public String getCertType() {
		return certType;
	}

	public long getId() {
		return id;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public String getUserName() {
		return userName;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
