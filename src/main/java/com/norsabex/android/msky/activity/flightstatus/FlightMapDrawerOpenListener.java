package com.norsabex.android.msky.activity.flightstatus;

import android.widget.SlidingDrawer;

final class FlightMapDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final FlightMapActivity activity;

    FlightMapDrawerOpenListener(FlightMapActivity flightMapActivity) {
        this.activity = flightMapActivity;
    }

    @Override
    public final void onDrawerOpened() {
        // Keeps the activity's drawer flag in step with the drawer being opened.
        this.activity.setDrawerOpened(true);
    }
}
