package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sPlaneModelMap implements C2sParamInf {

	private static final long serialVersionUID = -3667425332047530450L;

	private String airline;
	private String type;
	private String takedSeat;

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public void setTakedSeat(String takedSeat) {
		this.takedSeat = takedSeat;
	}

	public void setType(String type) {
		this.type = type;
	}

}
