/*
 * Groups flights under a title. setFlights stores the given list itself, so changes to it show
 * through, and getFlights returns null until it is set.
 */
package com.norsabex.android.msky.bean;

import java.util.ArrayList;

public final class FlightGroup {
	String title;
	ArrayList<FlightInfo> flights;

	public FlightGroup() {
		
	}


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setFlights(ArrayList<FlightInfo> flights) {
		this.flights = flights;
	}

	public ArrayList<FlightInfo> getFlights() {
		return flights;
	}
}
