package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cAirPortTrafficList implements S2cParamInf {

	private static final long serialVersionUID = -175799503252179664L;

	private S2cAirPortTrafficListSub[] parray;

	public S2cAirPortTrafficListSub[] getParray() {
		return parray;
	}

}
