/*
 * Wraps the list of check-in itineraries as one array of S2cCheckinTravelInfo. The field starts
 * null, and the getter and setter pass the same array reference, so a caller's edits show in this
 * object.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 值机行程列表s2c参数封装
 */
public class S2cCheckinTravels implements S2cParamInf{

	private static final long serialVersionUID = 8317491683308058320L;
	
	private S2cCheckinTravelInfo[] s2cCheckinTravelInfo;

	public S2cCheckinTravelInfo[] getS2cCheckinTravelInfo() {
		return s2cCheckinTravelInfo;
	}

	public void setS2cCheckinTravelInfo(S2cCheckinTravelInfo[] s2cCheckinTravelInfo) {
		this.s2cCheckinTravelInfo = s2cCheckinTravelInfo;
	}
	
}
