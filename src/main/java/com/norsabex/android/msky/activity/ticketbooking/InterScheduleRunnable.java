/*
 * Runs on the UI thread after InterScheduleHandler stores a new schedule, refiltering the
 * international routes before redrawing the list.
 */
package com.norsabex.android.msky.activity.ticketbooking;

final class InterScheduleRunnable implements
        Runnable {
    final InterScheduleHandler handler;

    InterScheduleRunnable(final InterScheduleHandler interScheduleHandler) {
        handler = interScheduleHandler;
    }

    @Override
    public final void run() {
        handler.activity.filterRoutes();
		handler.activity.showList();
    }
}
