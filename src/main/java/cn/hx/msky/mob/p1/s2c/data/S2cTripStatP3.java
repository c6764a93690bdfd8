/*
 * Carries trip statistics for display and sharing: totals, an authentication status, airline and
 * city breakdowns as S2cTripStatKeyValue arrays, flight time by time of day, delay and distance
 * extremes, and text descriptions. Every value is set and read through its own getter and setter
 * with no derived fields, so a statistic changes only when the code filling this object sets it.
 * Ints start at 0, and strings and arrays start at null, unlike the empty-string defaults in
 * S2cTravelSub.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cTripStatP3 implements S2cParamInf {

	private static final long serialVersionUID = -6323027211256775174L;

	public int getUserAuthenConfig() {
		return userAuthenConfig;
	}

	public void setUserAuthenConfig(int userAuthenConfig) {
		this.userAuthenConfig = userAuthenConfig;
	}

	/**
	 * userAuthenConfig is an int held apart from authstatus; the class keeps no relation between
	 * the two.
	 */
	private int userAuthenConfig;

	public int getTripamount() {
		return tripamount;
	}

	public void setTripamount(int tripamount) {
		this.tripamount = tripamount;
	}

	public int getTriptotaltime() {
		return triptotaltime;
	}

	public void setTriptotaltime(int triptotaltime) {
		this.triptotaltime = triptotaltime;
	}

	public int getTriptotalmileage() {
		return triptotalmileage;
	}

	public void setTriptotalmileage(int triptotalmileage) {
		this.triptotalmileage = triptotalmileage;
	}

	public int getAuthstatus() {
		return authstatus;
	}

	public void setAuthstatus(int authstatus) {
		this.authstatus = authstatus;
	}

	/**
	 * The array getters return the stored array itself, null until set, so callers must null-check
	 * and should not modify it unless they mean to change this object.
	 */
	public S2cTripStatKeyValue[] getAircompanies() {
		return aircompanies;
	}

	public void setAircompanies(S2cTripStatKeyValue[] aircompanies) {
		this.aircompanies = aircompanies;
	}

	public S2cTripStatKeyValue[] getCities() {
		return cities;
	}

	public void setCities(S2cTripStatKeyValue[] cities) {
		this.cities = cities;
	}

	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescriptionforshare() {
		return descriptionforshare;
	}

	public void setDescriptionforshare(String descriptionforshare) {
		this.descriptionforshare = descriptionforshare;
	}

	public String getAirplanetypes() {
		return airplanetypes;
	}

	public void setAirplanetypes(String airplanetypes) {
		this.airplanetypes = airplanetypes;
	}

	private int tripamount;//历史行程总数量
	
	private int triptotaltime;//历史行程总时长

	private int triptotalmileage;//历史行程总里程

	private int authstatus;//认证状态，0未认证，1已认证
	
	private S2cTripStatKeyValue[] aircompanies;//航空公司
	
	private S2cTripStatKeyValue[] cities;//城市
	
	/**
	 * The four time-of-day fields are separate ints; nothing here makes them add up to
	 * triptotaltime, so any total must be summed or checked by the caller.
	 */
	private int dawntime;//凌晨飞行时间（00:00-6:00）
	
	private int morningtime;//上午飞行时间（6:00-12:00）
	
	private int noontime;//下午飞行时间（12:00-18:00）
	
	private int nitetime;//夜间飞行时间（18:00-00:00）
	
	/**
	 * earliesttime and latesttime are strings, so ordering or comparing them needs parsing by the
	 * reader; both are null until set.
	 */
	private String earliesttime;
	
	private String latesttime;
	
	/**
	 * mostdelaytime, mostdelaybeg, mostdelayend and mostdelayfltno belong together only by
	 * convention; setting one does not update the others, so a producer should set all four
	 * together.
	 */
	private String mostdelaytime;
	
	private String airportcount;
	
	private String mostdelaybeg;
	
	private String mostdelayfltno;
	
	private String mostdelayend;
	
	/**
	 * Likewise longestbeg, longestend and longestfltno are independent fields that should be set
	 * as one group.
	 */
	private String longestbeg;

	private String northest;

	private String southest;
	
	private String longestend;

	private String longestfltno;

	/**
	 * percentile is a string stored as given, with no range check.
	 */
	private String percentile;

	/**
	 * descriptionforshare and description are independent; setting one does not fill the other.
	 */
	private String descriptionforshare;
	
	private String airplanetypes;
	
	private String description;
	
	
	public String getMostdelaybeg() {
		return mostdelaybeg;
	}

	public void setMostdelaybeg(String mostdelaybeg) {
		this.mostdelaybeg = mostdelaybeg;
	}

	public String getMostdelayfltno() {
		return mostdelayfltno;
	}

	public void setMostdelayfltno(String mostdelayfltno) {
		this.mostdelayfltno = mostdelayfltno;
	}

	public String getMostdelayend() {
		return mostdelayend;
	}

	public void setMostdelayend(String mostdelayend) {
		this.mostdelayend = mostdelayend;
	}

	public String getAirportcount() {
		return airportcount;
	}

	public void setAirportcount(String airportcount) {
		this.airportcount = airportcount;
	}

	public String getLongestbeg() {
		return longestbeg;
	}

	public void setLongestbeg(String longestbeg) {
		this.longestbeg = longestbeg;
	}

	public String getNorthest() {
		return northest;
	}

	public void setNorthest(String northest) {
		this.northest = northest;
	}

	public String getSouthest() {
		return southest;
	}

	public void setSouthest(String southest) {
		this.southest = southest;
	}

	public String getLongestend() {
		return longestend;
	}

	public void setLongestend(String longestend) {
		this.longestend = longestend;
	}

	public String getLongestfltno() {
		return longestfltno;
	}

	public void setLongestfltno(String longestfltno) {
		this.longestfltno = longestfltno;
	}

	public String getPercentile() {
		return percentile;
	}

	public void setPercentile(String percentile) {
		this.percentile = percentile;
	}

	public String getMostdelaytime() {
		return mostdelaytime;
	}

	public void setMostdelaytime(String mostdelaytime) {
		this.mostdelaytime = mostdelaytime;
	}

	public String getEarliesttime() {
		return earliesttime;
	}

	public void setEarliesttime(String earliesttime) {
		this.earliesttime = earliesttime;
	}

	public String getLatesttime() {
		return latesttime;
	}

	public void setLatesttime(String latesttime) {
		this.latesttime = latesttime;
	}

	public int getDawntime() {
		return dawntime;
	}

	public void setDawntime(int dawntime) {
		this.dawntime = dawntime;
	}

	public int getMorningtime() {
		return morningtime;
	}

	public void setMorningtime(int morningtime) {
		this.morningtime = morningtime;
	}

	public int getNoontime() {
		return noontime;
	}

	public void setNoontime(int noontime) {
		this.noontime = noontime;
	}

	public int getNitetime() {
		return nitetime;
	}

	public void setNitetime(int nitetime) {
		this.nitetime = nitetime;
	}

}
