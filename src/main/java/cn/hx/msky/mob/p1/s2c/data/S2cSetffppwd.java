package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cSetffppwd implements S2cParamInf {

	private static final long serialVersionUID = 8805015176884364181L;

	// Callers only need the reply to parse; they read no field.

}
