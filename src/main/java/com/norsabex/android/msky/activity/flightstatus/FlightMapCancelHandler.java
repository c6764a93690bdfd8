/*
 * Cancels the map activity's progress dialog whenever any message arrives, whatever its what
 * value; if no dialog exists, nothing happens.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.os.Handler;
import android.os.Message;

final class FlightMapCancelHandler extends Handler {
    final FlightMapActivity activity;

    FlightMapCancelHandler(FlightMapActivity flightMapActivity) {
        this.activity = flightMapActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.cancel();
        }
    }
}
