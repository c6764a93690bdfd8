/*
 * Pairs a current position with a list of route positions. Both start null and are kept by
 * reference, and the class does not name Serializable in its own implements clause.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

public class S2cFlightRoute implements S2cParamInf {

	private S2cFlyRoutePos curPos;
	private List<S2cFlyRoutePos> posList;

	public S2cFlyRoutePos getCurPos() {
		return curPos;
	}

	public List<S2cFlyRoutePos> getPosList() {
		return posList;
	}

	public void setCurPos(S2cFlyRoutePos curPos) {
		this.curPos = curPos;
	}

	public void setPosList(List<S2cFlyRoutePos> posList) {
		this.posList = posList;
	}
}
