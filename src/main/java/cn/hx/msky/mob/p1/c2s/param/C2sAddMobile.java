package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sAddMobile implements C2sParamInf {

	private static final long serialVersionUID = 3659251124028442896L;

	private String mobile;
	private String verifyCode;
	private long userId;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

}
