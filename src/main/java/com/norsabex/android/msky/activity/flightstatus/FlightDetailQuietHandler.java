/*
 * Receives messages for FlightDetailActivity but has no cases, so every message is ignored.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.os.Handler;
import android.os.Message;

final class FlightDetailQuietHandler extends Handler {
    final FlightDetailActivity activity;

    FlightDetailQuietHandler(FlightDetailActivity flightDetailActivity) {
        this.activity = flightDetailActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        }
    }
}
