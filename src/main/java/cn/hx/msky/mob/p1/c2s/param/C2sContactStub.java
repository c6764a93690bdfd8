package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sContactStub implements C2sParamInf {

	private static final long serialVersionUID = 964814308065320395L;

	private String name;
	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

}
