package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cUpdateUserInfoItem implements S2cParamInf {

	private static final long serialVersionUID = -3889958051519591639L;

	private int status;

	public int getStatus() {
		return status;
	}

}
