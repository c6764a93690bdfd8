/*
 * Consumes every touch on the view it is attached to, because onTouch returns true, so that view's
 * own touch handling never runs.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.view.MotionEvent;
import android.view.View;

final class FlightMapTouchBlocker implements View.OnTouchListener {
    final FlightMapActivity activity;

    FlightMapTouchBlocker(FlightMapActivity flightMapActivity) {
        this.activity = flightMapActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
