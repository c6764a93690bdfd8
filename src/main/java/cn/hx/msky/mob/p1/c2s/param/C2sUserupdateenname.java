package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sUserupdateenname implements C2sParamInf {

	private static final long serialVersionUID = -1888551673948734976L;

	private String surName;
	private String givenName;

	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}

	public void setSurName(String surName) {
		this.surName = surName;
	}

}
