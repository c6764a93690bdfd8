package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetMobileCheckin implements C2sParamInf {

	private static final long serialVersionUID = -3081841350069506511L;

	private int type;
	private String airline;
	private String airport;
	private String extra;

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public void setAirport(String airport) {
		this.airport = airport;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setType(int type) {
		this.type = type;
	}

}
