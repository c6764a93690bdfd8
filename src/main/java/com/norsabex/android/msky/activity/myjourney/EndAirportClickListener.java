package com.norsabex.android.msky.activity.myjourney;

import android.view.View;

import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.database.AirportDataStore;

final class EndAirportClickListener implements View.OnClickListener {
	EndAirportClickListener(FlightInfoActivity flightInfoActivity) {
		this.activity = flightInfoActivity;
	}

	final FlightInfoActivity activity;

	@Override
	public final void onClick(View view) {
		AppLog.logDebug(
				"FlightInfoActivity.endAirportClick",
				"FlightInfoActivity.endAirportClick");
		// Set before openAirportInfo. FlightInfoResponseHandler later uses isBeginAirport to
		// choose which address to look up. travelSub must be non-null here.
		this.activity.isBeginAirport = false;
		this.activity.airportCode = this.activity.travelSub.getPendaddress();
		this.activity.cityName = AirportDataStore.getInstance(this.activity.context.getApplicationContext())
				.getCityNameByCode(this.activity.airportCode);
		this.activity.openAirportInfo();
	}
}
