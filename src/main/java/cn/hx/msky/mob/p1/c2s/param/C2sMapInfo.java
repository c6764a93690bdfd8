package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sMapInfo implements C2sParamInf {

	private static final long serialVersionUID = -4873130620694067727L;

	private String airportCode;
	private String terminal;
	private String floor;

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

}
