/*
 * Turns moves of the departure time range bar into hours on the one-way search screen and shows
 * them as hh:00 labels.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import com.edmodo.rangebar.RangeBar;

/**改变起飞时间*/
final class TimeRangeChangeListener implements RangeBar.OnRangeBarChangeListener {
    TimeRangeChangeListener(TicketSearchOneWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChangeListener(RangeBar rangeBar, int leftThumb, int rightThumb) {
        // Each thumb step is four hours: index 2 gives hour 8, shown as 08:00, and index 5 gives
        // hour 20, shown as 20:00. SearchHistoryDialogListener divides by 4 to get the indices
        // back.
        activity.minHour = leftThumb * 4;
        if(activity.minHour < 10) {
            activity.minTimeText.setText((new StringBuilder()).append("0")
                    .append(activity.minHour).append(":00").toString());
        } else {
            activity.minTimeText.setText((new StringBuilder()).append(activity.minHour)
                    .append(":00").toString());
        }
        activity.maxHour = rightThumb * 4;
        if(activity.maxHour < 10) {
            activity.maxTimeText.setText((new StringBuilder()).append("0")
                    .append(activity.maxHour).append(":00").toString());
        } else {
            activity.maxTimeText.setText((new StringBuilder()).append(activity.maxHour)
                    .append(":00").toString());
        }
    }

    final TicketSearchOneWayActivity activity;
}
