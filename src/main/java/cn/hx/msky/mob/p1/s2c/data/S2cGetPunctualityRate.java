/*
 * Holds one server response about a flight's punctuality: the flight number and status, the
 * on-time rate and its change against last week, and traffic, weather, visibility, queue and delay
 * figures for the departure and arrival airports. Every value is a plain string except the two
 * recent-delay series, which are int arrays. The class only stores what its setters receive and
 * hands it back through its getters, with no parsing, checks or conversion. The error field starts
 * as an empty string; every other reference field stays null until its setter runs.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 航班准点率相关信息接口 服务器响应数据类
 * 
 */
public class S2cGetPunctualityRate implements S2cParamInf {

	// 存放错误信息
	private String error = "";
	// 航班号
	private String preFlightNum;
	// 航班状态
	private String preFlightStatus;
	// 航班准点率
	private String punctualityRate;
	// 同比上周，百分比表示
	private String changeRate;
	// 出发机场交通指数
	private String deptTraffic;
	// 出发机场天气
	private String deptWeather;
	// 出发机场能见度
	private String deptVisibility;
	// 出发机场排队辆数
	private String deptQueueNumber;
	// 出发机场起飞排队时间
	private String deptTakeoffSpeed;
	// 到达机场落地排队时间
	private String destLandonnSpeed;

	// 抵达机场交通指数
	private String destTraffic;
	// 抵达机场天气
	private String destWeather;
	// 抵达机场能见度
	private String destVisibility;
	// 航班数据更新时间
	private String updateTime;

	// 出发机场最近航班均值
	private String deptAverageDelay;
	// 到达机场最近航班均值
	private String arrAverageDelay;
	// 出发机场最近航班
	private int[] deptDelay;
	// 到达机场最近航班
	private int[] arrDelay;
	// 出发机场最近航班
	private String deptLatestOffFlt;
	// 到达机场最近航班
	private String destLatestOnnFlt;

	/**
	 * The arrival average is a separate string, apart from the arrDelay array, and nothing here
	 * computes it from that array.
	 */
	public String getArrAverageDelay() {
		return arrAverageDelay;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller's writes change this object; it is
	 * null until setArrDelay runs.
	 */
	public int[] getArrDelay() {
		return arrDelay;
	}

	public String getChangeRate() {
		return changeRate;
	}

	public String getDeptAverageDelay() {
		return deptAverageDelay;
	}

	/**
	 * Like getArrDelay, this returns the departure array reference itself, or null if it was never
	 * set.
	 */
	public int[] getDeptDelay() {
		return deptDelay;
	}

	public String getDeptLatestOffFlt() {
		return deptLatestOffFlt;
	}

	public String getDeptQueueNumber() {
		return deptQueueNumber;
	}

	public String getDeptTakeoffSpeed() {
		return deptTakeoffSpeed;
	}

	public String getDeptTraffic() {
		return deptTraffic;
	}

	public String getDeptVisibility() {
		return deptVisibility;
	}

	public String getDeptWeather() {
		return deptWeather;
	}

	public String getDestLandonnSpeed() {
		return destLandonnSpeed;
	}

	public String getDestLatestOnnFlt() {
		return destLatestOnnFlt;
	}

	public String getDestTraffic() {
		return destTraffic;
	}

	public String getDestVisibility() {
		return destVisibility;
	}

	public String getDestWeather() {
		return destWeather;
	}

	/**
	 * Gives an empty string rather than null by default, so callers can test it without a null
	 * check unless setError was given null.
	 */
	public String getError() {
		return error;
	}

	public String getPreFlightNum() {
		return preFlightNum;
	}

	public String getPreFlightStatus() {
		return preFlightStatus;
	}

	/**
	 * The rate is the string as received; no numeric form or range is enforced here.
	 */
	public String getPunctualityRate() {
		return punctualityRate;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setArrAverageDelay(String arrAverageDelay) {
		this.arrAverageDelay = arrAverageDelay;
	}

	/**
	 * Stores the caller's array reference as given, so later changes to that array show through
	 * getArrDelay.
	 */
	public void setArrDelay(int[] arrDelay) {
		this.arrDelay = arrDelay;
	}

	/**
	 * Stored as given; the setter checks neither the sign nor the percent format.
	 */
	public void setChangeRate(String changeRate) {
		this.changeRate = changeRate;
	}

	public void setDeptAverageDelay(String deptAverageDelay) {
		this.deptAverageDelay = deptAverageDelay;
	}

	/**
	 * Same as setArrDelay: the departure array is kept by reference, not copied.
	 */
	public void setDeptDelay(int[] deptDelay) {
		this.deptDelay = deptDelay;
	}

	public void setDeptLatestOffFlt(String deptLatestOffFlt) {
		this.deptLatestOffFlt = deptLatestOffFlt;
	}

	public void setDeptQueueNumber(String deptQueueNumber) {
		this.deptQueueNumber = deptQueueNumber;
	}

	public void setDeptTakeoffSpeed(String deptTakeoffSpeed) {
		this.deptTakeoffSpeed = deptTakeoffSpeed;
	}

	public void setDeptTraffic(String deptTraffic) {
		this.deptTraffic = deptTraffic;
	}

	public void setDeptVisibility(String deptVisibility) {
		this.deptVisibility = deptVisibility;
	}

	public void setDeptWeather(String deptWeather) {
		this.deptWeather = deptWeather;
	}

	public void setDestLandonnSpeed(String destLandonnSpeed) {
		this.destLandonnSpeed = destLandonnSpeed;
	}

	public void setDestLatestOnnFlt(String destLatestOnnFlt) {
		this.destLatestOnnFlt = destLatestOnnFlt;
	}

	public void setDestTraffic(String destTraffic) {
		this.destTraffic = destTraffic;
	}

	public void setDestVisibility(String destVisibility) {
		this.destVisibility = destVisibility;
	}

	public void setDestWeather(String destWeather) {
		this.destWeather = destWeather;
	}

	/**
	 * Passing null here replaces the empty-string default that getError otherwise returns.
	 */
	public void setError(String error) {
		this.error = error;
	}

	public void setPreFlightNum(String preFlightNum) {
		this.preFlightNum = preFlightNum;
	}

	public void setPreFlightStatus(String preFlightStatus) {
		this.preFlightStatus = preFlightStatus;
	}

	public void setPunctualityRate(String punctualityRate) {
		this.punctualityRate = punctualityRate;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
