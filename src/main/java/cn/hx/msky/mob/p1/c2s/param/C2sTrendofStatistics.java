package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sTrendofStatistics implements C2sParamInf {

	private static final long serialVersionUID = 3301534030685641453L;
	private String airPort;
	/**
	 * date is kept as a plain string. No format is parsed or checked here.
	 */
	private String date;
	/**
	 * @return the airPort
	 */
	public String getAirPort() {
		return airPort;
	}
	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}
	/**
	 * @param airPort the airPort to set
	 */
	public void setAirPort(String airPort) {
		this.airPort = airPort;
	}
	/**
	 * @param date the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}
	
	
}
