/*
 * Dispatches taps on the four tabs of the international search result screen, whose tags hold the
 * strings 1 to 4.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.view.View;

/**结果页tab点击事件*/
final class ResultTabClickListener implements View.OnClickListener {
    final TickectSearchResult4InterActivity activity;

    ResultTabClickListener(TickectSearchResult4InterActivity int_activity) {
        activity = int_activity;
    }

    @Override
    public void onClick(View v) {
        // Tags 1 and 2 switch isDepartureMode on or off and refresh the airport name, date and
        // list. Tags 3 and 4 set flag to 1 or 2 and request the schedule again. Any other number
        // does nothing.
        switch(Integer.parseInt((String)v.getTag())) {
        case 1:
            activity.isDepartureMode = true;
            activity.getAriportName();
            activity.updateDate();
            activity.showList();
            break;
        case 2:
            activity.isDepartureMode = false;
            activity.getAriportName();
            activity.updateDate();
            activity.showList();
            break;
        case 3:
            activity.flag = 1;
            activity.requestRoutesSchedule();
            break;
        case 4:
            activity.flag = 2;
            activity.requestRoutesSchedule();
            break;
        }
    }
}
