/*
 * Wraps an array of flight messages as one serializable result. The array starts null and is
 * stored and returned by reference, so callers get null until setFlightmsgs runs.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 航班消息结果
 * 
 * 
 */
public class S2cFlightMsgs implements S2cParamInf, Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1908758546350035531L;
	private S2cFlightMsg[] flightmsgs;
	
	public S2cFlightMsg[] getFlightmsgs() {
		return flightmsgs;
	}
	
	public void setFlightmsgs(S2cFlightMsg[] flightmsgs) {
		this.flightmsgs = flightmsgs;
	}
}
