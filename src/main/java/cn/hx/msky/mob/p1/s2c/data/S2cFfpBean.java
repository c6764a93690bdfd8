/*
 * Describes a frequent-flyer rule by airline, alliance and description text. All three are strings
 * that start null and are stored and returned unchanged.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * s2c参数：常旅规则
 */
public class S2cFfpBean implements S2cParamInf {

	private static final long serialVersionUID = -6498295244055992955L;

	/**
	 * The airline and alliance are separate strings; nothing here checks that the airline belongs
	 * to the alliance.
	 */
	private String airline;
	
	private String alliance;
	
	private String ffpDesc;

	public String getAirline() {
		return airline;
	}

	public String getAlliance() {
		return alliance;
	}

	public String getFfpDesc() {
		return ffpDesc;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public void setAlliance(String alliance) {
		this.alliance = alliance;
	}

	public void setFfpDesc(String ffpDesc) {
		this.ffpDesc = ffpDesc;
	}
}
