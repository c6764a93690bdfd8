/*
 * Mutable holder for travel records, trip statistics, two string flags and two int settings. Each
 * field is read and written through its own getter and setter, with no logic across fields.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cTravelNew implements S2cParamInf {

	/**
	 * 行程信息
	 */
	private static final long serialVersionUID = 3194058586351735691L;
	private S2cTravelSub ptraveldata[];
	private S2cTripStat ptripstat;
	private String historyflag;
	private String enforceflag;
	private int authstatus; // 认证状态
	private int userAuthenConfig; // 是否开启自己航程认证

	/**
	 * Gives the array and both string flags non-null empty defaults, so a new instance can be
	 * looped over or have equals called on its flags without null checks. ptripstat stays null and
	 * both ints stay 0.
	 */
	public S2cTravelNew() {
		ptraveldata = new S2cTravelSub[0];
		historyflag = "";
		enforceflag = "";
	}

	public int getAuthstatus() {
		return authstatus;
	}

	public String getEnforceflag() {
		return enforceflag;
	}

	public String getHistoryflag() {
		return historyflag;
	}

	public S2cTravelSub[] getPtraveldata() {
		return ptraveldata;
	}

	public S2cTripStat getPtripstat() {
		return ptripstat;
	}

	public int getUserAuthenConfig() {
		return userAuthenConfig;
	}

	public void setAuthstatus(int authstatus) {
		this.authstatus = authstatus;
	}

	public void setEnforceflag(String enforceflag) {
		this.enforceflag = enforceflag;
	}

	public void setHistoryflag(String historyflag) {
		this.historyflag = historyflag;
	}

	public void setPtraveldata(S2cTravelSub ptraveldata[]) {
		this.ptraveldata = ptraveldata;
	}

	public void setPtripstat(S2cTripStat ptripstat) {
		this.ptripstat = ptripstat;
	}

	public void setUserAuthenConfig(int userAuthenConfig) {
		this.userAuthenConfig = userAuthenConfig;
	}

}
