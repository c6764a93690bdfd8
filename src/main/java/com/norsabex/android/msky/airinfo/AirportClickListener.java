/*
 * Opens the airport home screen for the departure or arrival airport of the flight shown by the
 * host fragment. The clicked view's id decides which end of the flight supplies the airport code
 * and city name. The code is stored in preferences under "AirPortHomeCityCode" before the activity
 * starts, and the intent itself carries only the "isgoMainActivity" flag. The fields keep their
 * values between clicks.
 */
package com.norsabex.android.msky.airinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.airport.AirPortHomeActivity;
import com.norsabex.android.msky.data.PreferenceData;

final class AirportClickListener implements View.OnClickListener {
    private String airportCode;
    private String cityName;
    /**
     * Records which end was picked, so the city fallback below reads the matching city getter.
     */
    private boolean departure;
    final FlightDetailFragment host;
    
    AirportClickListener(final FlightDetailFragment host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.rl_flight_detail_departtime: {
                this.airportCode = this.host.flight.getPairport1();
                this.cityName = this.host.flight.getPcity1();
                this.departure = true;
                break;
            }
            case R.id.rl_flight_detail_arrivetime: {
                this.airportCode = this.host.flight.getPairport2();
                this.cityName = this.host.flight.getPcity2();
                this.departure = false;
                break;
            }
            // An unknown id changes nothing, so the values from the previous click are used, or
            // null on the first click.
            default: {
                break;
            }
        }
        final Bundle bundle = new Bundle();
        bundle.putInt("type", 100);
        bundle.putString("airport_code", this.airportCode);
        boolean canOpen = false;
        // With no city and a flight present, the city is read again from the chosen end inside a
        // try. A Throwable there leaves canOpen false and nothing opens. Every other path opens
        // the screen.
        if (TextUtils.isEmpty(this.cityName) && this.host.flight != null) {
            try {
                String cityName;
                if (this.departure) {
                    cityName = this.host.flight.getPcity1();
                }
                else {
                    cityName = this.host.flight.getPcity2();
                }
                if (!TextUtils.isEmpty(cityName)) {
                    this.cityName = cityName;
                }
                canOpen = true;
            }
            catch (Throwable t) {
            }
        }
        else {
            canOpen = true;
        }
        if (canOpen) {
            final Intent intent = new Intent();
            intent.setClass(this.host.appContext, AirPortHomeActivity.class);
            // The airport screen gets its airport through this preference, not through an intent
            // extra.
            PreferenceData.putMQString(this.host.getActivity(), "AirPortHomeCityCode", this.airportCode);
            intent.putExtra("isgoMainActivity", true);
            this.host.startActivity(intent);
        }
    }
}
