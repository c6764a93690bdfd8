package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sFavoritePeople implements C2sParamInf {

	private static final long serialVersionUID = 8505726745407552602L;

	private int operatorType;
	private long id;
	private String userName;
	private String certNo;
	private String certType;
	private String userMobile;

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setOperatorType(int operatorType) {
		this.operatorType = operatorType;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
