/*
 * Holds one flight's number, route, date, seat count, stops, duration, gate and a checked flag.
 * Every string field starts as "", so its getter returns null only after null has been set. The
 * int fields start at 0 and checked starts false.
 */
package com.norsabex.android.msky.bean;

public final class FlightInfo {

	/**
	 * Unlike the other fields it has no initializer; it is 0 until setId is called.
	 */
	private int id;
	private String flightNo = "";
	private String departure = "";
	private String arrival = "";
	private String date = "";
	private int seatCount = 0;
	private int stops = 0;
	private int duration = 0;
	/**
	 * Only written by setChecked; the class itself never changes it.
	 */
	private boolean checked = false;
    private int gate = 0;

    public int getGate() {
        return gate;
    }

    public void setGate(int gate) {
        this.gate = gate;
    }

	public void setArrival(String arrival) {
		this.arrival = arrival;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getArrival() {
		return arrival;
	}

	public void setSeatCount(int seatCount) {
		this.seatCount = seatCount;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setStops(int stops) {
		this.stops = stops;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setDeparture(String departure) {
		this.departure = departure;
	}

	public String getDeparture() {
		return departure;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSeatCount() {
		return seatCount;
	}

	public int getStops() {
		return stops;
	}

	public boolean isChecked() {
		return checked;
	}

	public int getDuration() {
		return duration;
	}

	public int getId() {
		return id;
	}
}
