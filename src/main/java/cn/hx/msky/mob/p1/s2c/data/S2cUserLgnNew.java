/*
 * Groups the parts of a login response: travel and weather arrays, trip status, user info and an
 * sns flag. Both arrays start zero-length while ptripstat and puserinfo start null. Setters store
 * whatever reference they receive, null included, so the non-null array defaults hold only until a
 * setter replaces them.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * UserLgnNew 用户登录 
 * 服务器返回的输出参数详细描述xml
 */
public class S2cUserLgnNew implements S2cParamInf,Serializable{

	private static final long serialVersionUID = 640901919151901889L;
	private S2cTravelSub[] ptraveldata = new S2cTravelSub[0];
	private S2cTripStat ptripstat;
	private S2cUserinfo puserinfo;
	private S2cWeatherSub[] pweatherarray = new S2cWeatherSub[0];
	/**
	 * Defaults to false and is read through isSns, the boolean getter form.
	 */
	private boolean sns;
	
	public S2cTravelSub[] getPtraveldata() {
		return ptraveldata;
	}
	public S2cTripStat getPtripstat() {
		return ptripstat;
	}
	public S2cUserinfo getPuserinfo() {
		return puserinfo;
	}
	public S2cWeatherSub[] getPweatherarray() {
		return pweatherarray;
	}
	public boolean isSns() {
		return sns;
	}
	public void setPtraveldata(S2cTravelSub[] ptraveldata) {
		this.ptraveldata = ptraveldata;
	}
	public void setPtripstat(S2cTripStat ptripstat) {
		this.ptripstat = ptripstat;
	}
	public void setPuserinfo(S2cUserinfo puserinfo) {
		this.puserinfo = puserinfo;
	}
	public void setPweatherarray(S2cWeatherSub[] pweatherarray) {
		this.pweatherarray = pweatherarray;
	}
	public void setSns(boolean sns) {
		this.sns = sns;
	}

	

}
