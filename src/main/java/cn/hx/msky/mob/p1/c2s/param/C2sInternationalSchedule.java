package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

import java.util.Vector;

public class C2sInternationalSchedule implements C2sParamInf {

	private static final long serialVersionUID = -1021176742192681980L;

	private String departureCity;
	private String arrivalCity;
	private String departureDate;
	private String startTime;
	private String endTime;
	private boolean directFlightOnly;
	private Vector<String> airlines;

	public String getArrivalCity() {
		return arrivalCity;
	}

	public String getDepartureCity() {
		return departureCity;
	}

	public String getDepartureDate() {
		return departureDate;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setAirlines(Vector<String> airlines) {
		this.airlines = airlines;
	}

	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}

	public void setDepartureCity(String departureCity) {
		this.departureCity = departureCity;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public void setDirectFlightOnly(boolean directFlightOnly) {
		this.directFlightOnly = directFlightOnly;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

}
