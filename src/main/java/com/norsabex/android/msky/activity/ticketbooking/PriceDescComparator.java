/*
 * Orders tickets by descending price for sort type 1, again with zero-price tickets at the end.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import cn.hx.msky.mob.p1.s2c.data.S2cSearchTkSub;

import java.util.Comparator;

final class PriceDescComparator implements Comparator {
        final TicketSearchResultActivity activity;

        PriceDescComparator(final TicketSearchResultActivity ticketSearchResultActivity) {
            activity = ticketSearchResultActivity;
        }

        @Override
        public final int compare(final Object o1, final Object o2) {
            final S2cSearchTkSub ticket1 = (S2cSearchTkSub) o1;
            final S2cSearchTkSub ticket2 = (S2cSearchTkSub) o2;
            // Because zero prices stay last here too, reversing PriceAscComparator would not give
            // this order.
            if (ticket1.getPprice().equals("0")) {
                return ticket2.getPprice().equals("0") ? 0 : 1;
            }

            if (ticket2.getPprice().equals("0")) {
                return -1;
            }

            // Reversed results put the higher price first, so "1200" sorts before "980";
            // non-numeric prices throw NumberFormatException.
            return Double.parseDouble(ticket1.getPprice()) > Double.parseDouble(ticket2.getPprice()) ? -1 : (Double
                    .parseDouble(ticket1.getPprice()) < Double
                    .parseDouble(ticket2.getPprice()) ? 1 : 0);
        }
    }
