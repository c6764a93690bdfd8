package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sCheckinInfo implements C2sParamInf {

	private static final long serialVersionUID = 5527875813403182430L;

	private String airline;
	private String airport;

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public void setAirport(String airport) {
		this.airport = airport;
	}

}
