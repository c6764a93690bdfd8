/*
 * InterStopToggleListener posts this to the UI thread after the direct-only setting changes; it
 * refilters the international routes and then redraws the list.
 */
package com.norsabex.android.msky.activity.ticketbooking;

final class InterRefreshRunnable
        implements Runnable {
    final InterStopToggleListener listener;

    InterRefreshRunnable(final InterStopToggleListener interStopToggleListener) {
        listener = interStopToggleListener;
    }

    @Override
    public final void run() {
        listener.activity.filterRoutes();
		listener.activity.showList();
    }
}
