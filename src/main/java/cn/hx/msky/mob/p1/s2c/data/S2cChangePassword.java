package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cChangePassword implements S2cParamInf {

	private static final long serialVersionUID = -4995063329864184090L;

	private int state;
	private String msg;

	public String getMsg() {
		return msg;
	}

	public int getState() {
		return state;
	}

}
