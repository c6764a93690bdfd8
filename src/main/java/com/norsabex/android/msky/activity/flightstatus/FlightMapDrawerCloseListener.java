package com.norsabex.android.msky.activity.flightstatus;

import android.widget.SlidingDrawer;

final class FlightMapDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final FlightMapActivity activity;

    FlightMapDrawerCloseListener(FlightMapActivity flightMapActivity) {
        this.activity = flightMapActivity;
    }

    @Override
    public final void onDrawerClosed() {
        // Puts the map centre back on the route's midpoint once the drawer is closed.
        this.activity.centerMap(false);
    }
}
