/*
 * Carries one entry of a same-trip list: a user id, a mobile number and two nickname strings.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cGetSameTripMsgStub implements S2cParamInf, Serializable {

	private static final long serialVersionUID = -5091190937804074468L;
	/**
	 * Each string field starts empty rather than null, so readers can use the values without null
	 * checks unless a setter is given null.
	 */
	private String userId = "";
	private String nickName = "";
	private String mobile = "";
	private String nickName2 = "";

	public String getMobile() {
		return mobile;
	}

	public String getNickName() {
		return nickName;
	}

	public String getNickName2() {
		return nickName2;
	}

	public String getUserId() {
		return userId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setNickName2(String nickName2) {
		this.nickName2 = nickName2;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
