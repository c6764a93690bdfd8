package com.norsabex.android.msky.activity.flightstatus;

import android.view.MotionEvent;
import android.view.View;

final class DrawerCloseTouchListener implements View.OnTouchListener {
    final FlightMapActivity activity;

    DrawerCloseTouchListener(FlightMapActivity flightMapActivity) {
        this.activity = flightMapActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // An open drawer closes on touch down, and false is returned
        // either way so the touched view still handles the event.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && this.activity.drawer.isOpened()) {
            this.activity.drawer.animateClose();
            return false;
        }
        return false;
    }
}
