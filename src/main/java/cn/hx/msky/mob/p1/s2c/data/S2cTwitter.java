/*
 * Bundles an int regflag, a boolean sns flag, an S2cUserinfo, an array of S2cTravelSub records, an
 * S2cTripStat and a forceAuthen string into one object, each read and written through its own
 * getter and setter with no checks.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cTwitter implements S2cParamInf,Serializable{

	private static final long serialVersionUID = 1L;
	
	private int regflag;
	
	public int getRegflag() {
		return regflag;
	}

	public void setRegflag(int regflag) {
		this.regflag = regflag;
	}
	
	private boolean sns;

	public boolean isSns() {
		return sns;
	}

	public void setSns(boolean sns) {
		this.sns = sns;
	}

	private S2cUserinfo s2cUserinfo;
	
	public S2cUserinfo getS2cUserinfo() {
		return s2cUserinfo;
	}

	public void setS2cUserinfo(S2cUserinfo s2cUserinfo) {
		this.s2cUserinfo = s2cUserinfo;
	}

	/**
	 * ptraveldata starts as an empty array, so a fresh object yields zero records rather than
	 * null, but the setter accepts null and the getter returns the stored array itself.
	 */
	private S2cTravelSub[] ptraveldata = new S2cTravelSub[0];
	
	public S2cTravelSub[] getPtraveldata() {
		return ptraveldata;
	}

	public void setPtraveldata(S2cTravelSub[] p3Travels) {
		this.ptraveldata = p3Travels;
	}
	
	private S2cTripStat ptripstat;
	
	public S2cTripStat getPtripstat() {
		return ptripstat;
	}

	public void setPtripstat(S2cTripStat ptripstat) {
		this.ptripstat = ptripstat;
	}
	private String forceAuthen;

	public String getForceAuthen() {
		return forceAuthen;
	}

	public void setForceAuthen(String forceAuthen) {
		this.forceAuthen = forceAuthen;
	}

	
}
