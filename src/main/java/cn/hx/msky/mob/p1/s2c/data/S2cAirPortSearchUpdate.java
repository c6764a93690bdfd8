package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cAirPortSearchUpdate implements S2cParamInf {

	private static final long serialVersionUID = -7556845756006242613L;

	private S2cAirPortSearchUpdateSub[] pairport;

	public S2cAirPortSearchUpdateSub[] getPairport() {
		return pairport;
	}

	public void setPairport(S2cAirPortSearchUpdateSub[] pairport) {
		this.pairport = pairport;
	}

}
