/*
 * Serializable holder for an array of S2cTravelSub records and one S2cTripStat, read and written
 * through plain accessors.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cTravel implements S2cParamInf, Serializable {

	private static final long serialVersionUID = 8519999613833380560L;
	private S2cTravelSub ptraveldata[];
	private S2cTripStat ptripstat;

	/**
	 * Sets the array to zero length so that reads before any set see an empty array rather than
	 * null. ptripstat still starts null.
	 */
	public S2cTravel() {
		ptraveldata = new S2cTravelSub[0];
	}

	public S2cTravelSub[] getPtraveldata() {
		return ptraveldata;
	}

	public S2cTripStat getPtripstat() {
		return ptripstat;
	}

	public void setPtraveldata(S2cTravelSub ptraveldata[]) {
		this.ptraveldata = ptraveldata;
	}

	public void setPtripstat(S2cTripStat ptripstat) {
		this.ptripstat = ptripstat;
	}
}
