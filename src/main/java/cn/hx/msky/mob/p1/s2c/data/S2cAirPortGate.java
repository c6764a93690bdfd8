package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cAirPortGate implements S2cParamInf {

	private static final long serialVersionUID = 7006076242618410512L;

	private S2cAirPortGateSub[] parray;

	public S2cAirPortGateSub[] getParray() {
		return parray;
	}

}
