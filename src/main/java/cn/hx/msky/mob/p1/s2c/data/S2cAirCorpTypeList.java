package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cAirCorpTypeList implements S2cParamInf {

	private static final long serialVersionUID = -5482670868998550818L;

	private S2cAirCorpTypeListSub[] parray;

	public S2cAirCorpTypeListSub[] getParray() {
		return parray;
	}

}
