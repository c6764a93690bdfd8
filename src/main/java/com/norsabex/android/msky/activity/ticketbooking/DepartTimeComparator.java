/*
 * Orders tickets by departure time for the time sorts in TicketSearchResultActivity, parsing each
 * HH:mm string with one shared formatter. compare casts both objects and delegates to
 * compareDepartTime.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import cn.hx.msky.mob.p1.s2c.data.S2cSearchTkSub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

final class DepartTimeComparator implements Comparator {
        final TicketSearchResultActivity activity;

        DepartTimeComparator(final TicketSearchResultActivity ticketSearchResultActivity) {
            activity = ticketSearchResultActivity;
            // Only hours and minutes are parsed, so times compare within one day whatever the
            // flight date.
            this.timeFormat = new SimpleDateFormat("HH:mm");
        }

        private SimpleDateFormat timeFormat;

        private int compareDepartTime(final S2cSearchTkSub o1, final S2cSearchTkSub o2) {
            long begtime1;
            long begtime2;
            try {
                begtime1 = timeFormat.parse(o1.getPbegtime()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                // A parse failure ranks the ticket after every parseable one.
                begtime1 = Long.MAX_VALUE;
            }
            try {
                begtime2 = timeFormat.parse(o2.getPbegtime()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                begtime2 = Long.MAX_VALUE;
            }

            // Explicit comparisons avoid the overflow that subtracting Long.MAX_VALUE could cause;
            // two unparseable times compare equal.
            return begtime1 > begtime2 ? 1 : (begtime1 < begtime2 ? -1 : 0);
        }

        @Override
        public final int compare(final Object obj1, final Object obj2) {

            // Both elements must be S2cSearchTkSub, or sorting throws ClassCastException.
            S2cSearchTkSub o1 = (S2cSearchTkSub) obj1;

            S2cSearchTkSub o2 = (S2cSearchTkSub) obj2;
            return compareDepartTime(o1, o2);
        }

    }
