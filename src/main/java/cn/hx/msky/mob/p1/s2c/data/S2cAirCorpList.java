package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cAirCorpList implements S2cParamInf {

	private static final long serialVersionUID = 1313891305058526326L;

	private S2cAirCorpListSub[] parray;

	public S2cAirCorpListSub[] getParray() {
		return parray;
	}

}
