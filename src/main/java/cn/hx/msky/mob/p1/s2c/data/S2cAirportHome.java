/*
 * Carries the airport home-screen summary for one airport as a plain data holder: the airport
 * code, weather readings, air quality, traffic counts, the latest departing and arriving flight,
 * and the list of modules to show. Every value except the module list is a String, so numbers such
 * as temperatures, rates and counts arrive as text and are not parsed or checked here. No field
 * has an initializer, so each reads null until its setter is called. The getters and setters only
 * store and return values, and they share no other state.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 
 * @ClassName: S2cAirportHome 
 * @Description: 机场首页信息 
 *
 */
public class S2cAirportHome implements S2cParamInf, Serializable{
	
	/**
	 * Unlike the other fields, this name begins with a capital letter. Its accessor pair is
	 * getOffpunctualityRate and setOffpunctualityRate, and the setter assigns it without `this.`
	 * because the parameter name differs only in case.
	 */
	private String OffpunctualityRate;//离港准点率
	private String airport;//机场三字码
	/**
	 * Declared with the C-style array syntax, so its type is AirportFunctions[]. It stays null,
	 * not empty, until setAirportFunctions is called.
	 */
	private AirportFunctions airportFunctions[];//显示模块列表
	private String highTemp;//最高温度
	/**
	 * Held as text, like takeoffSpeed and queueNumber below, so any numeric use has to parse it
	 * first.
	 */
	private String landonnSpeed;//落地滞留
	/**
	 * The flight number here goes with latestOffTime, and latestOnnFltno goes with latestOnnTime.
	 * Each pair is set by separate setters, so nothing keeps the two values in step.
	 */
	private String latestOffFltno;//最近一架离港航班
	private String latestOffTime;//离港时间
	private String latestOnnFltno;//最近一架到港航班
	private String latestOnnTime;//到港时间
	private String lowTemp;//最低温度
	private String pm25_aqileveltext;//空气质量 text
	private String pm25_aqivalue;//空气质量 value
	private String queueNumber;//轮档口
	private String takeoffSpeed;//放行情况
	private String temprature;//当前温度
	/**
	 * traffic_1 and traffic_2 below hold the departure and arrival parts of this count. They are
	 * separate strings and are not summed or compared anywhere here.
	 */
	private String traffic;//航班量
	private String traffic_1;//离港量
	private String traffic_2;//到港量
	private String type;//机场
	private String visi_leveltext;//能见度 text
	private String visibility;//能见度 value
	private String wind;//风速风向
	public String getAirport() {
		return airport;
	}
	/**
	 * Returns the stored array itself, not a copy, so a caller that changes an element also
	 * changes this object.
	 */
	public AirportFunctions[] getAirportFunctions() {
		return airportFunctions;
	}
	public String getHighTemp() {
		return highTemp;
	}
	public String getLandonnSpeed() {
		return landonnSpeed;
	}
	public String getLatestOffFltno() {
		return latestOffFltno;
	}
	public String getLatestOffTime() {
		return latestOffTime;
	}
	public String getLatestOnnFltno() {
		return latestOnnFltno;
	}
	public String getLatestOnnTime() {
		return latestOnnTime;
	}
	public String getLowTemp() {
		return lowTemp;
	}

	
	public String getOffpunctualityRate() {
		return OffpunctualityRate;
	}
	/**
	 * The parameter name differs from the field only in its first letter, so this assignment
	 * reaches the field without `this.`.
	 */
	public void setOffpunctualityRate(String offpunctualityRate) {
		OffpunctualityRate = offpunctualityRate;
	}
	public String getPm25_aqileveltext() {
		return pm25_aqileveltext;
	}
	public String getPm25_aqivalue() {
		return pm25_aqivalue;
	}
	public String getQueueNumber() {
		return queueNumber;
	}
	public String getTakeoffSpeed() {
		return takeoffSpeed;
	}
	public String getTemprature() {
		return temprature;
	}
	public String getTraffic() {
		return traffic;
	}
	public String getTraffic_1() {
		return traffic_1;
	}
	public String getTraffic_2() {
		return traffic_2;
	}
	public String getType() {
		return type;
	}
	public String getVisi_leveltext() {
		return visi_leveltext;
	}
	public String getVisibility() {
		return visibility;
	}
	public String getWind() {
		return wind;
	}
	public void setAirport(String airport) {
		this.airport = airport;
	}
	/**
	 * Stores the caller's array reference, so later changes the caller makes to that array show
	 * through getAirportFunctions.
	 */
	public void setAirportFunctions(AirportFunctions[] airportFunctions) {
		this.airportFunctions = airportFunctions;
	}
	public void setHighTemp(String highTemp) {
		this.highTemp = highTemp;
	}
	public void setLandonnSpeed(String landonnSpeed) {
		this.landonnSpeed = landonnSpeed;
	}
	public void setLatestOffFltno(String latestOffFltno) {
		this.latestOffFltno = latestOffFltno;
	}
	public void setLatestOffTime(String latestOffTime) {
		this.latestOffTime = latestOffTime;
	}
	public void setLatestOnnFltno(String latestOnnFltno) {
		this.latestOnnFltno = latestOnnFltno;
	}
	public void setLatestOnnTime(String latestOnnTime) {
		this.latestOnnTime = latestOnnTime;
	}
	public void setLowTemp(String lowTemp) {
		this.lowTemp = lowTemp;
	}

	public void setPm25_aqileveltext(String pm25_aqileveltext) {
		this.pm25_aqileveltext = pm25_aqileveltext;
	}
	public void setPm25_aqivalue(String pm25_aqivalue) {
		this.pm25_aqivalue = pm25_aqivalue;
	}
	public void setQueueNumber(String queueNumber) {
		this.queueNumber = queueNumber;
	}
	public void setTakeoffSpeed(String takeoffSpeed) {
		this.takeoffSpeed = takeoffSpeed;
	}
	public void setTemprature(String temprature) {
		this.temprature = temprature;
	}
	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}
	public void setTraffic_1(String traffic_1) {
		this.traffic_1 = traffic_1;
	}
	public void setTraffic_2(String traffic_2) {
		this.traffic_2 = traffic_2;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setVisi_leveltext(String visi_leveltext) {
		this.visi_leveltext = visi_leveltext;
	}
	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}
	public void setWind(String wind) {
		this.wind = wind;
	}
	
}
