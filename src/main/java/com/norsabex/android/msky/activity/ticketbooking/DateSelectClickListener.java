/*
 * Opens the date picker from the one-way search screen, seeded with the activity's current travel
 * date; the chosen date comes back with request code 3.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.util.SelectDateActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.dialog.SysProgress;

/**国内查询日期跳出事件*/
final class DateSelectClickListener implements android.view.View.OnClickListener {
    final TicketSearchOneWayActivity activity;

    DateSelectClickListener(TicketSearchOneWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectDateActivity.class);
        intent.putExtra("UnusePreviousDate", true);
        intent.putExtra("startActivity", 0);
        intent.putExtra("date",
                activity.travelDate);
        SysProgress.dismiss();
        // The current travel date is also stored in the static AppState.pushToken field before the
        // picker starts, so it can be read there while the picker is open.
        AppState.pushToken = activity.travelDate;
        activity.startActivityForResult(intent, 3);
    }
}
