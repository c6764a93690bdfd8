/*
 * Holds one airport's name, code, English name and terminal as strings, with a no-argument
 * constructor.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 机场信息
 */
public class S2cGetAirport implements  S2cParamInf {
	
	public S2cGetAirport(){
		
	}
	
	/**
	 * These fields are package-private and start null, so other classes in this package can read
	 * or write them without going through the accessors.
	 */
	String airportName;
	
	String airportCode;
	
	String airportEnName;
	
	String terminal;	

	public String getAirportCode() {
		return airportCode;
	}

	public String getAirportEnName() {
		return airportEnName;
	}
	
	public String getAirportName() {
		return airportName;
	}
	
	public String getTerminal() {
		return terminal;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public void setAirportEnName(String airportEnName) {
		this.airportEnName = airportEnName;
	}
	
	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}
	
	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

}
