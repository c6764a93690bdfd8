/*
 * Reacts to the stop switch on the one-way results screen by saving its state and rebuilding
 * ticketList from allTickets: all tickets when checked, otherwise only those whose stop is "0".
 * The list is then redrawn without re-sorting.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.view.OnSwitchChangedListener;

final class StopToggleListener implements OnSwitchChangedListener {
        final TicketSearchResultActivity activity;

        StopToggleListener(final TicketSearchResultActivity ticketSearchResultActivity) {
            activity = ticketSearchResultActivity;
        }

        @Override
        public final void onChecked(final boolean stopsswitchval) {
            // loadResults reads this key, so later pages follow the same filter.
            PreferenceData.putMQBoolean(activity,
                    "ticketsearchresultinterstop", stopsswitchval);
            activity.ticketList.clear();
            if (stopsswitchval) {
            	activity.ticketList.addAll(activity.allTickets);
            }else{
				if(!activity.allTickets.isEmpty()){
					for (int i = 0; i < activity.allTickets.size(); i++) {
						if (activity.allTickets.get(i).getStop().equals("0")) {
							activity.ticketList.add(activity.allTickets.get(i));
						}
					}
				}
			}
            activity.sortAndNotify(false);
        }

    }
