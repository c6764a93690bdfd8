/*
 * Orders tickets by flight number for sort type 4, comparing the strings lexicographically.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import cn.hx.msky.mob.p1.s2c.data.S2cSearchTkSub;

import java.util.Comparator;

final class FlightNumComparator implements Comparator {
        final TicketSearchResultActivity activity;

        FlightNumComparator(final TicketSearchResultActivity ticketSearchResultActivity) {
            activity = ticketSearchResultActivity;
        }

        @Override
        public final int compare(final Object obj1, final Object obj2) {
            final S2cSearchTkSub o1 = (S2cSearchTkSub) obj1;
            final S2cSearchTkSub o2 = (S2cSearchTkSub) obj2;

            // Text order, so "AB510" sorts before "AB59"; a null flight number throws
            // NullPointerException.
            return o1.getPflynum().compareTo(o2.getPflynum());
        }

    }
