package com.norsabex.android.msky.activity.flightstatus;

import android.widget.SlidingDrawer;

final class FlightMapDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final FlightMapActivity activity;

    FlightMapDrawerCloseListener(FlightMapActivity flightMapActivity) {
        this.activity = flightMapActivity;
    }

    @Override
    public final void onDrawerClosed() {
        // Keeps the activity's drawer flag in step with the drawer being closed.
        this.activity.setDrawerOpened(false);
    }
}
