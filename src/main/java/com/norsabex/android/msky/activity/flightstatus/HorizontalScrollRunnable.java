/*
 * Scrolls a given HorizontalScrollView to a fixed horizontal offset, with a vertical offset of 0,
 * whenever it is run.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.widget.HorizontalScrollView;

final class HorizontalScrollRunnable implements Runnable {
    final FlightMapActivity activity;
    private final HorizontalScrollView scrollView;
    /**
     * Offset in pixels, fixed when the runnable is built.
     */
    private final int scrollX;

    HorizontalScrollRunnable(FlightMapActivity flightMapActivity, HorizontalScrollView horizontalScrollView, int i) {
        this.activity = flightMapActivity;
        this.scrollView = horizontalScrollView;
        this.scrollX = i;
    }

    @Override
    public final void run() {
        this.scrollView.scrollTo(this.scrollX, 0);
    }
}
