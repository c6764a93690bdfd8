package com.norsabex.android.msky.activity.flightstatus;

import android.widget.SlidingDrawer;

final class FlightMapDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final FlightMapActivity activity;

    FlightMapDrawerOpenListener(FlightMapActivity flightMapActivity) {
        this.activity = flightMapActivity;
    }

    @Override
    public final void onDrawerOpened() {
        // Moves the map centre up so the route stays visible above the opened drawer.
        this.activity.centerMap(true);
    }
}
