/*
 * Wraps an array of S2cTripMsg; the getter returns the stored array itself, which is null until
 * set, so callers must check for null, and changes made to the returned array affect this object.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cTripMsgs implements S2cParamInf {

	private static final long serialVersionUID = 4310877111230183080L;

	private S2cTripMsg[] tripmsgs;

	public S2cTripMsg[] getTripmsgs() {
		return tripmsgs;
	}

	public void setTripmsgs(S2cTripMsg[] tripmsgs) {
		this.tripmsgs = tripmsgs;
	}
	
}
