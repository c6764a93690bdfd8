package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sAirlineCode implements C2sParamInf {

	private static final long serialVersionUID = -4553660094871379218L;

	private String airlineCode;

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

}
