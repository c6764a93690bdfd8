package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cAddMobile implements S2cParamInf {

	private static final long serialVersionUID = -4188199494543212578L;

	private int flag;

	public int getFlag() {
		return flag;
	}

}
