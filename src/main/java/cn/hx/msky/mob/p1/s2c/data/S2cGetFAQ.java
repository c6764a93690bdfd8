package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cGetFAQ implements S2cParamInf {

	private static final long serialVersionUID = 3218682237170597474L;

	private String URL;

	public String getURL() {
		return URL;
	}

}
