package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cUserforgetmobile implements S2cParamInf {

	private static final long serialVersionUID = 8487450675206020732L;

	private int status;
	private String msg;

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

}
