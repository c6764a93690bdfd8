package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cCancelSubFs implements S2cParamInf {

	private static final long serialVersionUID = 2060379387115379827L;

	private int result;

	public int getResult() {
		return result;
	}

}
