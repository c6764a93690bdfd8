/*
 * Same two fields as C2sAirportlivetemp, an airport code and a date string, in a separate class
 * with its own serialVersionUID.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/** P1请求参数 */
public class C2sAirportlivevisi implements C2sParamInf{

	private static final long serialVersionUID = 7233772750003416073L;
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
	 * No date format or parsing is applied.
	 */
	public void setDate(String date) {
		this.date = date;
	}
    
  

}
