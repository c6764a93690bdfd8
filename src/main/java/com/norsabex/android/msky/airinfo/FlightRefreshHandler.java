/*
 * Applies the values FlightDetailFragment computed to its title and on-time views, then asks
 * FlightDetailActivity to load the flight's messages. Any message triggers this, whatever its
 * what.
 */
package com.norsabex.android.msky.airinfo;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;

final class FlightRefreshHandler extends Handler {
    final FlightDetailFragment host;
    
    FlightRefreshHandler(final FlightDetailFragment host) {
        this.host = host;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        // The delayed refresh may arrive after the user has left the page.
        if (this.host.getActivity() == null) {
            return;
        }
        this.host.statusTitle.setStatus(this.host.departTime, this.host.arriveTime, this.host.flyRatio);
        this.host.punctualityView.setRate(this.host.onTimeRate);
        ((FlightDetailActivity)this.host.getActivity()).loadFlightMessages();
    }
}
