package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cSecurityMinistryResult implements S2cParamInf {

	private static final long serialVersionUID = 2281565924559214946L;

	private String result;

	public String getResult() {
		return result;
	}

}
