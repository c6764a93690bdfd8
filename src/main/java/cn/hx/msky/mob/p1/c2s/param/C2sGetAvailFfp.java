package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetAvailFfp implements C2sParamInf {

	private static final long serialVersionUID = 6805021183667248144L;

	private String airlinecode;

	public void setAirlinecode(String airlinecode) {
		this.airlinecode = airlinecode;
	}

}
