package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cPwCheckIn implements S2cParamInf {

	private static final long serialVersionUID = -783929964308555101L;

	private String result;

	public String getResult() {
		return result;
	}

}
