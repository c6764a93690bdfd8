/*
 * Click handler for the arrival airport. It marks the arrival end as the one chosen, stores the
 * trip's end address as homeCityCode and that code's city name as pendingCode, then calls
 * FlightInfoActivity.goToAirportInOut.
 */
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
		// Set before goToAirportInOut. FlightInfoResponseHandler later uses initialized2 to
		// choose which address to look up. travelSub must be non-null here.
		this.activity.initialized2 = false;
		this.activity.homeCityCode = this.activity.travelSub.getPendaddress();
		// The returned instance is not kept; this call only comes before the static
		// getCityNameByCode lookup.
		AirportDataStore.getInstance(this.activity.context.getApplicationContext());
		this.activity.pendingCode = AirportDataStore.getCityNameByCode(this.activity.homeCityCode);
		FlightInfoActivity.goToAirportInOut(this.activity);
	}
}
