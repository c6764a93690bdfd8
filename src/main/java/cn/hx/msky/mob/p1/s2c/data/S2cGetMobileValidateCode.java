package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cGetMobileValidateCode implements S2cParamInf {

	private static final long serialVersionUID = 4025164533307210301L;

	private int result;

	public int getResult() {
		return result;
	}

}
