/*
 * Holds one combined flight-ticket search result: flight date, weekday, departure and arrival
 * city, a filter string, an index, and a list of route entries. It has no logic. Each setter
 * stores the given reference without copying or checks.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;
import java.util.Vector;

/**
 * 组合机票查询返回数据
 * 
 * 
 */
public class S2cFlightInfoBean implements S2cParamInf, Serializable{
	private static final long	serialVersionUID		= 1L;
	
	/**
	 * idx defaults to 0, while the String fields start as empty strings rather than null.
	 */
	private int idx;
	private String flightDate = "";
	private String week = "";
	private String departureCity = "";
	private String arrivalCity = "";
	private String filter = "";
	
	public String getArrivalCity() {
		return arrivalCity;
	}
	public String getDepartureCity() {
		return departureCity;
	}
	public String getFilter() {
		return filter;
	}
	public String getFlightDate() {
		return flightDate;
	}
	public int getIdx() {
		return idx;
	}
	public Vector<S2cRouteInfoBean> getRouteInfos() {
		return routeInfos;
	}
	public String getWeek() {
		return week;
	}
	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}
	public void setDepartureCity(String departureCity) {
		this.departureCity = departureCity;
	}
	public void setFilter(String filter) {
		this.filter = filter;
	}
	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	public void setIdx(int idx) {
		this.idx = idx;
	}
	public void setRouteInfos(Vector<S2cRouteInfoBean> routeInfos) {
		this.routeInfos = routeInfos;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	/**
	 * Although it is declared after the accessors, this initialiser still runs when the object is
	 * built, so getRouteInfos returns an empty Vector until setRouteInfos passes null.
	 */
	private Vector<S2cRouteInfoBean> routeInfos = new Vector<S2cRouteInfoBean>();
}
