/*
 * Carries airport status figures as a serializable S2cParamInf bean: flight and passenger counts
 * for departures and arrivals, plus weather, air quality, queue and latest-flight values kept as
 * text. Every field is private and reached only through a getter and setter pair that stores or
 * returns it unchanged, so the class computes, parses and validates nothing. Flight counts use int
 * and passenger counts use long, and any field left unset reads as 0 or null.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * The totals declared first are each set independently: with deptPassengerTotal 100 and
 * arrPassengerTotal 50 set, totalPassengerFlowAll still reads 0 until its own setter runs, so
 * callers must keep the three consistent.
 */
public class WBairportDyn implements S2cParamInf,Serializable {

	 /* 出港运送旅客数	 */	
	private long  deptPassengerTotal ;	
	
	/*到港运送旅客数*/  
	private long  arrPassengerTotal;    
	
	/*取消航班架数*/
	private int   cancelFlight ;       
	
	/*出港航班数	 */
	private int   deptFlightTotal;     
	
	/*到港航班数	 */
	private int   arrFlightTotal;       
	 
	/*进出港运送的旅客数量	 */
	private long totalPassengerFlowAll; 
	
	/*延误航班数 */
	private int delayFlight;

	/**
	 * Stored as free text with no format check.
	 */
	private String airport;

	/**
	 * The MaxOneHour, SoFar and Withinanhour groups repeat for arrivals and departures, and each
	 * value is set on its own, so nothing ensures a SoFar value stays within its matching total.
	 */
	private int arrFlightMaxOneHour;

	private int arrFlightSoFar;
	
	private int arrFlightWithinanhour;

	private long arrPassengerMaxOneHour;

	private long arrPassengerSoFar;
	
	private long arrPassengerWithinanhour;

	private int deptFlightMaxOneHour;

	private int deptFlightSoFar;

	private int deptFlightWithinanhour;

	private long deptPassengerMaxOneHour;

	private long deptPassengerSoFar;

	private long deptPassengerWithinanhour;

	/**
	 * The weather and air-quality values from here on are Strings, so numbers such as temperatures
	 * arrive unparsed and callers must convert them and handle null when unset.
	 */
	private String hightemp;

	private String landonnSpeed;

	/**
	 * The latest departure and arrival flight numbers and times are separate strings, so updating
	 * one member of a pair leaves the other stale until it is set too.
	 */
	private String latestOffFltno;

	private String latestOffTime;

	private String latestOnnFltno;

	private String latestOnnTime;

	private String lowtemp;

	/**
	 * The value and the level text are separate fields, and the class never derives one from the
	 * other.
	 */
	private String pm25_aqileveltext;

	private String pm25_aqivalue;

	/**
	 * Kept as a String rather than a number, unlike the counts above.
	 */
	private String queueNumber;

	private String takeoffSpeed;

	private String temperature;

	private String todayOffStat;

	private String todayOnnStat;

	private String traffic;

	/**
	 * Held as free text, with no fixed set of values checked here.
	 */
	private String type;

	private String visibility;

	private String wind;
	

	/**
	 * The accessors below run in alphabetical order rather than declaration order, and the getters
	 * and setters form two separate blocks.
	 */
	public String getAirport() {
		return airport;
	}

	public int getArrFlightMaxOneHour() {
		return arrFlightMaxOneHour;
	}

	public int getArrFlightSoFar() {
		return arrFlightSoFar;
	}

	public int getArrFlightTotal() {
		return arrFlightTotal;
	}

	public int getArrFlightWithinanhour() {
		return arrFlightWithinanhour;
	}

	/**
	 * The per-hour maxima use the same split as the totals: a passenger maximum is long and may
	 * exceed the int range, while a flight maximum is int.
	 */
	public long getArrPassengerMaxOneHour() {
		return arrPassengerMaxOneHour;
	}

	public long getArrPassengerSoFar() {
		return arrPassengerSoFar;
	}

	public long getArrPassengerTotal() {
		return arrPassengerTotal;
	}

	public long getArrPassengerWithinanhour() {
		return arrPassengerWithinanhour;
	}

	public int getCancelFlight() {
		return cancelFlight;
	}

	public int getDelayFlight() {
		return delayFlight;
	}

	public int getDeptFlightMaxOneHour() {
		return deptFlightMaxOneHour;
	}

	public int getDeptFlightSoFar() {
		return deptFlightSoFar;
	}

	public int getDeptFlightTotal() {
		return deptFlightTotal;
	}

	public int getDeptFlightWithinanhour() {
		return deptFlightWithinanhour;
	}

	public long getDeptPassengerMaxOneHour() {
		return deptPassengerMaxOneHour;
	}

	public long getDeptPassengerSoFar() {
		return deptPassengerSoFar;
	}

	public long getDeptPassengerTotal() {
		return deptPassengerTotal;
	}

	public long getDeptPassengerWithinanhour() {
		return deptPassengerWithinanhour;
	}

	public String getHightemp() {
		return hightemp;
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

	public String getLowtemp() {
		return lowtemp;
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

	public String getTemperature() {
		return temperature;
	}

	public String getTodayOffStat() {
		return todayOffStat;
	}

	public String getTodayOnnStat() {
		return todayOnnStat;
	}

	/**
	 * Returns only what was last set and does not add the departure and arrival passenger totals.
	 */
	public long getTotalPassengerFlowAll() {
		return totalPassengerFlowAll;
	}

	public String getTraffic() {
		return traffic;
	}

	public String getType() {
		return type;
	}

	public String getVisibility() {
		return visibility;
	}

	public String getWind() {
		return wind;
	}

	/**
	 * The setters assign without validation, so negative counts or null strings are stored as
	 * given.
	 */
	public void setAirport(String airport) {
		this.airport = airport;
	}

	public void setArrFlightMaxOneHour(int arrFlightMaxOneHour) {
		this.arrFlightMaxOneHour = arrFlightMaxOneHour;
	}

	public void setArrFlightSoFar(int arrFlightSoFar) {
		this.arrFlightSoFar = arrFlightSoFar;
	}

	public void setArrFlightTotal(int arrFlightTotal) {
		this.arrFlightTotal = arrFlightTotal;
	}

	public void setArrFlightWithinanhour(int arrFlightWithinanhour) {
		this.arrFlightWithinanhour = arrFlightWithinanhour;
	}

	public void setArrPassengerMaxOneHour(long arrPassengerMaxOneHour) {
		this.arrPassengerMaxOneHour = arrPassengerMaxOneHour;
	}

	public void setArrPassengerSoFar(long arrPassengerSoFar) {
		this.arrPassengerSoFar = arrPassengerSoFar;
	}

	public void setArrPassengerTotal(long arrPassengerTotal) {
		this.arrPassengerTotal = arrPassengerTotal;
	}

	public void setArrPassengerWithinanhour(long arrPassengerWithinanhour) {
		this.arrPassengerWithinanhour = arrPassengerWithinanhour;
	}

	public void setCancelFlight(int cancelFlight) {
		this.cancelFlight = cancelFlight;
	}

	public void setDelayFlight(int delayFlight) {
		this.delayFlight = delayFlight;
	}

	public void setDeptFlightMaxOneHour(int deptFlightMaxOneHour) {
		this.deptFlightMaxOneHour = deptFlightMaxOneHour;
	}

	public void setDeptFlightSoFar(int deptFlightSoFar) {
		this.deptFlightSoFar = deptFlightSoFar;
	}

	public void setDeptFlightTotal(int deptFlightTotal) {
		this.deptFlightTotal = deptFlightTotal;
	}

	public void setDeptFlightWithinanhour(int deptFlightWithinanhour) {
		this.deptFlightWithinanhour = deptFlightWithinanhour;
	}

	public void setDeptPassengerMaxOneHour(long deptPassengerMaxOneHour) {
		this.deptPassengerMaxOneHour = deptPassengerMaxOneHour;
	}

	public void setDeptPassengerSoFar(long deptPassengerSoFar) {
		this.deptPassengerSoFar = deptPassengerSoFar;
	}

	public void setDeptPassengerTotal(long deptPassengerTotal) {
		this.deptPassengerTotal = deptPassengerTotal;
	}

	public void setDeptPassengerWithinanhour(long deptPassengerWithinanhour) {
		this.deptPassengerWithinanhour = deptPassengerWithinanhour;
	}

	public void setHightemp(String hightemp) {
		this.hightemp = hightemp;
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

	public void setLowtemp(String lowtemp) {
		this.lowtemp = lowtemp;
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

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public void setTodayOffStat(String todayOffStat) {
		this.todayOffStat = todayOffStat;
	}

	public void setTodayOnnStat(String todayOnnStat) {
		this.todayOnnStat = todayOnnStat;
	}

	/**
	 * Must be set explicitly alongside the departure and arrival totals if the three are to agree.
	 */
	public void setTotalPassengerFlowAll(long totalPassengerFlowAll) {
		this.totalPassengerFlowAll = totalPassengerFlowAll;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}
  
	
}
