package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cCancelCallTaxi implements S2cParamInf {

	private static final long serialVersionUID = -8024531967594455309L;

	private int status;

	public int getStatus() {
		return status;
	}

}
