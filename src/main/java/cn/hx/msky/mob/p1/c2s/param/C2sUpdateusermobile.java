package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sUpdateusermobile implements C2sParamInf {

	private static final long serialVersionUID = 4802258703757126054L;

	private String mobile;
	private String validateCode;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

}
