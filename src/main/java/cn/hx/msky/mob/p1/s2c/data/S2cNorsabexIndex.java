/*
 * Holds one personal home page response as plain fields: two WBairportDyn entries, sub-objects for
 * flight status, travel data, trip status and the treasure box, and several int status flags.
 * Every field has one getter and one setter that read or replace it directly, with no checks,
 * copying or derived values, so callers may fill and read them in any order. No field has an
 * initializer, so object and String fields start as null and int fields as 0 until a setter runs.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
	 * 服务器返回的输出参数详细描述--个人首页 xml
	 */
public class S2cNorsabexIndex implements S2cParamInf{
	private WBairportDyn airport1;
	private WBairportDyn airport2;
	/**
	 * An int with no value list in this class; 0 is both the default and a value a setter may
	 * store, so an unset field can't be told apart from an explicit 0.
	 */
	private int authstatus;
	/**
	 * Free text kept as received; it is null, not empty, when never set.
	 */
	private String ckiInfo;
	/**
	 * 完整性
	 */
	private int infocomplete;
	/**
	 * 登录状态
	 */
	private int loginstatus;
	/**
	 * 航班状态
	 */
	private S2cSearchFlyByCode pflystatus;
	/**
	 * 出游数据
	 */
	private S2cTravelSub ptraveldata;
	/**
	 * 程表状态
	 */
	private S2cTripStat ptripstat;
	/**
	 * 红包提醒
	 */
	private S2cTreasureBox treasurebox;
	/**
	 * 未读消息 0无 1有
	 */
	private int unreadmsg;
	/**
	 * 二代身份证是否认证OCR
	 */
	private int userAuthenConfig;
	/**
	 * Stored as a String while infocomplete is an int; nothing here converts between them or keeps
	 * them consistent.
	 */
	private String userInfoWeight;
	
	public WBairportDyn getAirport1() {
		return airport1;
	}
	public WBairportDyn getAirport2() {
		return airport2;
	}
	public int getAuthstatus() {
		return authstatus;
	}
	public String getCkiInfo() {
		return ckiInfo;
	}
	public int getInfocomplete() {
		return infocomplete;
	}
	public int getLoginstatus() {
		return loginstatus;
	}
	public S2cSearchFlyByCode getPflystatus() {
		return pflystatus;
	}
	/**
	 * Returns a single S2cTravelSub, whereas S2cUserLgnNew and S2cUserinfo hold an array of that
	 * type under the same name, so shared code must not treat the two alike.
	 */
	public S2cTravelSub getPtraveldata() {
		return ptraveldata;
	}
	public S2cTripStat getPtripstat() {
		return ptripstat;
	}
	public S2cTreasureBox getTreasurebox() {
		return treasurebox;
	}
	public int getUnreadmsg() {
		return unreadmsg;
	}
	public int getUserAuthenConfig() {
		return userAuthenConfig;
	}
	public String getUserInfoWeight() {
		return userInfoWeight;
	}
	public void setAirport1(WBairportDyn airport1) {
		this.airport1 = airport1;
	}
	public void setAirport2(WBairportDyn airport2) {
		this.airport2 = airport2;
	}
	public void setAuthstatus(int authstatus) {
		this.authstatus = authstatus;
	}
	public void setCkiInfo(String ckiInfo) {
		this.ckiInfo = ckiInfo;
	}
	public void setInfocomplete(int infocomplete) {
		this.infocomplete = infocomplete;
	}
	public void setLoginstatus(int loginstatus) {
		this.loginstatus = loginstatus;
	}
	public void setPflystatus(S2cSearchFlyByCode pflystatus) {
		this.pflystatus = pflystatus;
	}
	public void setPtraveldata(S2cTravelSub ptraveldata) {
		this.ptraveldata = ptraveldata;
	}
	public void setPtripstat(S2cTripStat ptripstat) {
		this.ptripstat = ptripstat;
	}
	public void setTreasurebox(S2cTreasureBox treasurebox) {
		this.treasurebox = treasurebox;
	}
	public void setUnreadmsg(int unreadmsg) {
		this.unreadmsg = unreadmsg;
	}
	public void setUserAuthenConfig(int userAuthenConfig) {
		this.userAuthenConfig = userAuthenConfig;
	}
	public void setUserInfoWeight(String userInfoWeight) {
		this.userInfoWeight = userInfoWeight;
	}
}
