/*
 * Represents one entry in a user's bean history, as listed by S2cMskyUserPointsDetails: dates, a
 * title, flight number, route cities, a change description, amounts spent and gained, and an
 * activity flag.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cPointscell implements S2cParamInf {
	/**
	 * mskyuserpointsdetails Pointscell类
	 */
	private static final long serialVersionUID = -2176384241565121774L;
	private String date;
	private String title;
	private String flightno;
	private String peaschange;
	private String createdate;
	private String destcity;
	private String deptcity;
	/**
	 * costpeas and gainpeas are boxed Long, so they are null until set; unboxing a null one into
	 * long throws NullPointerException.
	 */
	private Long costpeas;
	private Long gainpeas;
	/** 是否是活动返豆标志：1:是，0/空：否 */
	private int is_activity;
	
	/**
	 * is_activity is a primitive int defaulting to 0, so an entry whose flag was never set reads
	 * as not an activity refund, matching both the 0 and empty cases.
	 */
	public int getIs_activity() {
		return is_activity;
	}
	public void setIs_activity(int is_activity) {
		this.is_activity = is_activity;
	}
	public String getDate() {
		return date;
	}
	public String getTitle() {
		return title;
	}
	public String getFlightno() {
		return flightno;
	}
	public String getPeaschange() {
		return peaschange;
	}
	public String getCreatedate() {
		return createdate;
	}
	public String getDestcity() {
		return destcity;
	}
	public String getDeptcity() {
		return deptcity;
	}
	public Long getCostpeas() {
		return costpeas;
	}
	public Long getGainpeas() {
		return gainpeas;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setFlightno(String flightno) {
		this.flightno = flightno;
	}
	public void setPeaschange(String peaschange) {
		this.peaschange = peaschange;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public void setDestcity(String destcity) {
		this.destcity = destcity;
	}
	public void setDeptcity(String deptcity) {
		this.deptcity = deptcity;
	}
	public void setCostpeas(Long costpeas) {
		this.costpeas = costpeas;
	}
	public void setGainpeas(Long gainpeas) {
		this.gainpeas = gainpeas;
	}
}
