package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cAirCorpTypeDetail implements S2cParamInf {

	private static final long serialVersionUID = -6678151703111094322L;

	private String ppic;

	public String getPpic() {
		return ppic;
	}

}
