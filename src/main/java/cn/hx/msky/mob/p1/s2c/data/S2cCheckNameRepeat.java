package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cCheckNameRepeat implements S2cParamInf {

	private static final long serialVersionUID = 7431287352636038763L;

	private int status;

	public int getStatus() {
		return status;
	}

}
