/*
 * Carries an airport code and a date string for a live-temperature style request; both are stored
 * unchanged.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/** P1请求参数 */
public class C2sAirportlivetemp implements C2sParamInf{

	private static final long serialVersionUID = -3006294761681966368L;
    private String airPort=null;
    private String date;

	public String getAirPort() {
		return airPort;
	}
	public String getDate() {
		return date;
	}
	public void setAirPort(String airPort) {
		this.airPort = airPort;
	}
	/**
	 * The date is a String in whatever format the caller chooses.
	 */
	public void setDate(String date) {
		this.date = date;
	}
    
  

}
