/*
 * Holds live flight-traffic figures for an airport: a change percentage, count arrays for
 * departures and arrivals, the latest departing and arriving flight with their times, and text for
 * apron queueing, release status and landing hold. The strings and arrays are null until set, and
 * the float reads 0.0. S2cAirportHome carries similar values under partly different names, such as
 * latestOffFltno against latestOffFlyNo and takeoffSpeed against takeOffSpeed.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 
 * @ClassName: S2cAirportlivetraffic 
 * @Description: 机场实时航班量 
 *
 */
public class S2cAirportlivetraffic implements S2cParamInf{

	private static final long serialVersionUID = -4958055646711637631L;
	
	/**
	 * A primitive float, so if it is never set it reads 0.0, the same as a real zero change.
	 */
	private float airportTrafficPercent; //航班量变化百分比
	
	/**
	 * No index layout is given for this array or for aonTraffic, unlike poffTraffic and ponTraffic
	 * below.
	 */
	private int[] aoffTraffic; //预计实际离港航班量
	
	private int[] aonTraffic; //预计实际到港航班量
	
	private String landOnSpeed; //落地滞留
	
	private String latestOffFlyNo; //最新离港航班
	
	private String latestOffTime;//最新离港航班离港时间
	
	private String latestOnFlyNo;//最新到港航班
	
	private String latestOnTime;//最新到港航班到港时间
	
	/**
	 * [2]:计划离港航班量
	 * [1]:实际离港航班量
	 * [0]:取消离港航班量
	 */
	private int[] poffTraffic; //预计离港航班量
	
	/**
	 * [2]:计划到港航班量
	 * [1]:到港航班量
	 * [0]:取消到港航班量
	 */
	private int[] ponTraffic; //预计到港航班量
	
	private String queueNumber; //轮档口指数
	
	private String takeOffSpeed; //放行情况
	
	private String traffic; //航班量

	public float getAirportTrafficPercent() {
		return airportTrafficPercent;
	}

	public int[] getAoffTraffic() {
		return aoffTraffic;
	}

	public int[] getAonTraffic() {
		return aonTraffic;
	}

	public String getLandOnSpeed() {
		return landOnSpeed;
	}

	public String getLatestOffFlyNo() {
		return latestOffFlyNo;
	}

	public String getLatestOffTime() {
		return latestOffTime;
	}

	public String getLatestOnFlyNo() {
		return latestOnFlyNo;
	}

	public String getLatestOnTime() {
		return latestOnTime;
	}

	/**
	 * Index 2 holds planned departures, 1 actual departures and 0 cancelled departures. Reading
	 * getPoffTraffic()[2] needs an array of length at least 3; a shorter array throws
	 * ArrayIndexOutOfBoundsException, and an unset field throws NullPointerException.
	 */
	public int[] getPoffTraffic() {
		return poffTraffic;
	}

	/**
	 * Uses the same three-slot layout as getPoffTraffic, with arrivals in place of departures: [2]
	 * planned, [1] arrived, [0] cancelled.
	 */
	public int[] getPonTraffic() {
		return ponTraffic;
	}

	public String getQueueNumber() {
		return queueNumber;
	}

	public String getTakeOffSpeed() {
		return takeOffSpeed;
	}

	public String getTraffic() {
		return traffic;
	}

	public void setAirportTrafficPercent(float airportTrafficPercent) {
		this.airportTrafficPercent = airportTrafficPercent;
	}

	public void setAoffTraffic(int[] aoffTraffic) {
		this.aoffTraffic = aoffTraffic;
	}

	public void setAonTraffic(int[] aonTraffic) {
		this.aonTraffic = aonTraffic;
	}

	public void setLandOnSpeed(String landOnSpeed) {
		this.landOnSpeed = landOnSpeed;
	}

	public void setLatestOffFlyNo(String latestOffFlyNo) {
		this.latestOffFlyNo = latestOffFlyNo;
	}

	public void setLatestOffTime(String latestOffTime) {
		this.latestOffTime = latestOffTime;
	}

	public void setLatestOnFlyNo(String latestOnFlyNo) {
		this.latestOnFlyNo = latestOnFlyNo;
	}

	public void setLatestOnTime(String latestOnTime) {
		this.latestOnTime = latestOnTime;
	}

	/**
	 * Stores the array as given, without checking its length, so the three-slot layout depends
	 * entirely on the caller.
	 */
	public void setPoffTraffic(int[] poffTraffic) {
		this.poffTraffic = poffTraffic;
	}

	public void setPonTraffic(int[] ponTraffic) {
		this.ponTraffic = ponTraffic;
	}

	public void setQueueNumber(String queueNumber) {
		this.queueNumber = queueNumber;
	}

	public void setTakeOffSpeed(String takeOffSpeed) {
		this.takeOffSpeed = takeOffSpeed;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}
}
