/*
 * Handles taps on the day buttons of the ticket results screen, choosing the action from the
 * view's numeric string tag. Tags 3 and 4 set the day direction, start a fresh query for the
 * shifted day and empty the shown lists; the reply arrives through QueryResultHandler.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.view.View;

final class DayTabClickListener implements View.OnClickListener {
    final TicketSearchResultActivity activity;

    DayTabClickListener(final TicketSearchResultActivity ticketSearchResultActivity) {
        activity = ticketSearchResultActivity;
    }

    @Override
    public final void onClick(final View v) {

        try {
            // A null or non-numeric tag throws here, and the empty catch turns the tap into a
            // no-op.
            int tag = Integer.parseInt((String) v.getTag());
            switch (tag) {
            case 1:
                activity.updateDateButtons();
                activity.refreshList(false);
                break;
            case 2:
                activity.updateDateButtons();
                activity.refreshList(false);
                break;
            case 3:
                // Clearing loading first keeps queryTickets from dropping this query while an
                // earlier one is still outstanding.
                activity.dayOffset = 1;
                activity.loading = false;
                activity.queryTickets(true, true);
                activity.listView.setPullLoadEnabled(false);
                activity.listView.stopLoadMore();
                activity.ticketList.clear();
                activity.allTickets.clear();
                activity.refreshList(false);
                break;
            case 4:
                activity.dayOffset = 2;
                activity.loading = false;
                activity.queryTickets(true, true);
                activity.listView.setPullLoadEnabled(false);
                activity.listView.stopLoadMore();
                activity.ticketList.clear();
                activity.allTickets.clear();
                activity.refreshList(false);
                break;
            }
        } catch (Exception e) {
        }
    }
}
