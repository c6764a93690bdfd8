/*
 * Applies the sort chosen in the dialog: it saves sortType, has the options menu rebuilt and
 * re-sorts the loaded tickets in memory without a new query.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.content.DialogInterface;
import android.view.Window;

import com.norsabex.android.msky.data.PreferenceData;

final class SortConfirmListener implements DialogInterface.OnClickListener {
        final TicketSearchResultActivity activity;

        SortConfirmListener(final TicketSearchResultActivity ticketSearchResultActivity) {
            activity = ticketSearchResultActivity;
        }

        @Override
        public final void onClick(final DialogInterface dialog,
                final int which) {
            // Saved first because onPrepareOptionsMenu reloads sortType from this preference when
            // the menu is rebuilt.
            PreferenceData.putMQString(activity.getApplicationContext(),
                    "ticketSortHistory", activity.sortType + "");
            activity.getWindow().invalidatePanelMenu(
                    Window.FEATURE_OPTIONS_PANEL);
            activity.invalidateOptionsMenu();

            activity.refreshList(true);
        }
    }
