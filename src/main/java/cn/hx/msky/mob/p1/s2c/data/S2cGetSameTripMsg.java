/*
 * Bundles one same-trip response: an agent-info object, a travel-sub object and an array of stub
 * entries, each stored and returned as set.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cGetSameTripMsg implements S2cParamInf, Serializable {

	private static final long serialVersionUID = -8729909768388684564L;

	private S2cAgentInfo s2cAgentInfo;
	private S2cTravelSub s2cTravelSub;
	/**
	 * Starts as an empty array, so the getter gives no null unless the setter is passed null, and
	 * callers can loop over it directly.
	 */
	private S2cGetSameTripMsgStub[] s2cGetSameTripMsgStub = new S2cGetSameTripMsgStub[0];

	public S2cAgentInfo getS2cAgentInfo() {
		return s2cAgentInfo;
	}

	public S2cGetSameTripMsgStub[] getS2cGetSameTripMsgStub() {
		return s2cGetSameTripMsgStub;
	}

	public S2cTravelSub getS2cTravelSub() {
		return s2cTravelSub;
	}

	public void setS2cAgentInfo(S2cAgentInfo s2cAgentInfo) {
		this.s2cAgentInfo = s2cAgentInfo;
	}

	public void setS2cGetSameTripMsgStub(
			S2cGetSameTripMsgStub[] s2cGetSameTripMsgStub) {
		this.s2cGetSameTripMsgStub = s2cGetSameTripMsgStub;
	}

	public void setS2cTravelSub(S2cTravelSub s2cTravelSub) {
		this.s2cTravelSub = s2cTravelSub;
	}

}
