/*
 * Reacts to the stop switch on the international results screen: the switch state becomes isDirect
 * and is saved, and an InterRefreshRunnable then refilters and redraws on the UI thread.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.view.OnSwitchChangedListener;

final class InterStopToggleListener implements OnSwitchChangedListener {
    final TickectSearchResult4InterActivity activity;

    InterStopToggleListener(final TickectSearchResult4InterActivity interactivity) {
        activity = interactivity;
    }

    @Override
    public final void onChecked(final boolean stopsswitchval) {

        if (stopsswitchval) {
            activity.isDirect = true;
        } else {
            activity.isDirect = false;
        }

        // TicketSearchResultActivity reads and writes this same preference key for its own stop
        // switch.
        PreferenceData
                .putMQBoolean(activity.getApplicationContext(),
                        "ticketsearchresultinterstop",
                        activity.isDirect);
        activity.runOnUiThread(new InterRefreshRunnable(this));
    }
}
