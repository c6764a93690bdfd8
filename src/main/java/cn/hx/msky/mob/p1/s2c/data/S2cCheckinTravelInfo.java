/*
 * Describes one check-in itinerary for a passenger: carrier and ticketing-carrier codes, flight
 * number and date, departure and arrival cities with their three-letter codes, boarding gate and
 * times, ticket number and status, and flags for boarding-pass viewing and page jumps. Every
 * value, including times, dates and flags, is kept as a string without parsing, so its format and
 * allowed values are fixed by whoever fills it. Instances are grouped in the array carried by
 * S2cCheckinTravels. Fields stay null until their setters run.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 值机行程s2c参数封装
 */
public class S2cCheckinTravelInfo implements S2cParamInf{
	/**
	 * Version id used by Java serialization when this type is serialized; changing it breaks
	 * reading instances written earlier.
	 */
	private static final long serialVersionUID = 7992300286851646965L;
	
	/**
	 * 账户选择
	 */
	private String accountSelect;
	
	/**
	 * 承运人二字代码
	 */
	private String airline;
	/**
	 * 承运人名称
	 */
	private String airlineName;
	
	/**
	 * 登机口
	 */
	private String brdGate;

	/**
	 * 登机时间
	 */
	private String brdTime;

	/**
	 * 手机值机处理结果
	 */
	private String canDealWith;

	
	/**
	 * 电子登机牌信息
	 */
	private String coupon;

	/**
	 * 出发地城市名
	 */
	private String deptCityName;
	
	/**
	 * 出发地三字码
	 */
	private String deptCode;
	
	/**
	 * 目的地城市名
	 */
	private String destCityName;

	/**
	 * 目的地三字码
	 */
	private String destCode;

	/**
	 * 航班日期
	 */
	private String flightDate;

	/**
	 * 航班号
	 */
	private String fltno;

	/**
	 * 出票承运人二字代码
	 */
	private String hostAirline;

	/**
	 * 出票承运人航班号
	 */
	private String hostFltNum;

	/**
	 * 是否支持查看电子登机牌
	 */
	private String isSupportBoardingPass;

	/**
	 * 是否支持跳转
	 */
	private String jumpFlag;

	/**
	 * 姓名
	 */
	private String passengerName;

	/**
	 * 到达时间
	 */
	private String ptaTime;

	/**
	 * 起飞时间
	 */
	private String ptdTime;

	/**
	 * 客票状态
	 */
	private String tkStatus;

	/**
	 * 客票号
	 */
	private String tktNo;

	public String getAccountSelect() {
		return accountSelect;
	}

	/**
	 * The airline and hostAirline codes are held separately, as are fltno and hostFltNum, so a
	 * reader must choose the carrier pair it needs.
	 */
	public String getAirline() {
		return airline;
	}

	public String getAirlineName() {
		return airlineName;
	}

	public String getBrdGate() {
		return brdGate;
	}

	public String getBrdTime() {
		return brdTime;
	}

	/**
	 * The mobile check-in result is a free string; no values are defined here, so its meaning
	 * comes from the server reply.
	 */
	public String getCanDealWith() {
		return canDealWith;
	}

	/**
	 * Holds the electronic boarding-pass data as one string; whether the client may show it is
	 * signalled separately by isSupportBoardingPass.
	 */
	public String getCoupon() {
		return coupon;
	}

	public String getDeptCityName() {
		return deptCityName;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public String getDestCityName() {
		return destCityName;
	}

	public String getDestCode() {
		return destCode;
	}

	/**
	 * The flight date is stored apart from ptdTime and ptaTime, which hold the departure and
	 * arrival times as their own strings.
	 */
	public String getFlightDate() {
		return flightDate;
	}

	public String getFltno() {
		return fltno;
	}

	public String getHostAirline() {
		return hostAirline;
	}

	public String getHostFltNum() {
		return hostFltNum;
	}

	public String getIsSupportBoardingPass() {
		return isSupportBoardingPass;
	}

	public String getJumpFlag() {
		return jumpFlag;
	}

	public String getPassengerName() {
		return passengerName;
	}

	/**
	 * ptaTime holds the arrival time and ptdTime the departure time; the names differ by one
	 * letter, so check which one a display needs.
	 */
	public String getPtaTime() {
		return ptaTime;
	}

	public String getPtdTime() {
		return ptdTime;
	}

	/**
	 * The ticket status is stored as given, as text beside the ticket number in tktNo.
	 */
	public String getTkStatus() {
		return tkStatus;
	}

	public String getTktNo() {
		return tktNo;
	}

	public void setAccountSelect(String accountSelect) {
		this.accountSelect = accountSelect;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}

	public void setBrdGate(String brdGate) {
		this.brdGate = brdGate;
	}

	public void setBrdTime(String brdTime) {
		this.brdTime = brdTime;
	}

	public void setCanDealWith(String canDealWith) {
		this.canDealWith = canDealWith;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public void setDeptCityName(String deptCityName) {
		this.deptCityName = deptCityName;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public void setDestCityName(String destCityName) {
		this.destCityName = destCityName;
	}

	public void setDestCode(String destCode) {
		this.destCode = destCode;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public void setFltno(String fltno) {
		this.fltno = fltno;
	}

	public void setHostAirline(String hostAirline) {
		this.hostAirline = hostAirline;
	}

	public void setHostFltNum(String hostFltNum) {
		this.hostFltNum = hostFltNum;
	}

	public void setIsSupportBoardingPass(String isSupportBoardingPass) {
		this.isSupportBoardingPass = isSupportBoardingPass;
	}

	public void setJumpFlag(String jumpFlag) {
		this.jumpFlag = jumpFlag;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public void setPtaTime(String ptaTime) {
		this.ptaTime = ptaTime;
	}

	public void setPtdTime(String ptdTime) {
		this.ptdTime = ptdTime;
	}

	public void setTkStatus(String tkStatus) {
		this.tkStatus = tkStatus;
	}

	public void setTktNo(String tktNo) {
		this.tktNo = tktNo;
	}
	
}
