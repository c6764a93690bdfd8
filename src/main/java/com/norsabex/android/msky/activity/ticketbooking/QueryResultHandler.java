/*
 * Receives replies to queryTickets for the one-way results screen. Code 1 loads the returned page
 * and redraws; codes -1 and 2 undo the day shift of the failed query, with -1 also emptying the
 * shown lists. A garbage collection is requested after every message.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.os.Handler;
import android.os.Message;

final class QueryResultHandler extends Handler {
        final TicketSearchResultActivity activity;

        QueryResultHandler(final TicketSearchResultActivity ticketSearchResultActivity) {
            activity = ticketSearchResultActivity;
        }

        @Override
        public final void handleMessage(final Message msg) {
            // Cleared for every message, even unknown codes, so queryTickets accepts the next
            // request.
            activity.loading = false;
            switch (msg.what) {
            case 1:
                activity.updateDateButtons();
                activity.loadResults(msg.getData());
                activity.refreshList(false);
                break;
            // Flipping dayOffset makes shiftDate move the opposite way: a day D moved back to D-1
            // with dayOffset 1 returns to D.
            case -1:
                // undo the date change of the failed query
                if (activity.dayOffset == 1) {
                    activity.dayOffset = 2;
                } else {
                    activity.dayOffset = 1;
                }
                activity.shiftDate();
                activity.listView.setPullLoadEnabled(false);
                activity.listView.stopLoadMore();
                activity.ticketList.clear();
                activity.allTickets.clear();
                activity.refreshList(false);
                break;
            // Code 2 keeps the shown tickets and only ends load-more and resets page to 1.
            case 2:
                if (activity.dayOffset == 1) {
                    activity.dayOffset = 2;
                } else {
                    activity.dayOffset = 1;
                }
                activity.shiftDate();
                activity.listView.stopLoadMore();
                activity.listView.setPullLoadEnabled(false);
                activity.page = 1;
                break;
            }
            System.gc();
        }
    }
