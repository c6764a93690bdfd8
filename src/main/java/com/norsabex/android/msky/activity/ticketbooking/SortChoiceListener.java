/*
 * Stores the row tapped in the sort dialog as sortType; nothing is saved or re-sorted until
 * SortConfirmListener handles the positive button.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.content.DialogInterface;

final class SortChoiceListener implements DialogInterface.OnClickListener {
        final TicketSearchResultActivity activity;

        SortChoiceListener(final TicketSearchResultActivity ticketSearchResultActivity) {
            activity = ticketSearchResultActivity;
        }

        @Override
        public final void onClick(final DialogInterface dialog, final int which) {
            activity.sortType = which;
        }
    }
