/*
 * Starts the route overlay on every message it receives, ignoring the message's contents.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.os.Handler;
import android.os.Message;

final class FlightMapHandler extends Handler {
    final FlightMapActivity activity;

    FlightMapHandler(FlightMapActivity flightMapActivity) {
        this.activity = flightMapActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        this.activity.routeOverlay.start();
    }
}
