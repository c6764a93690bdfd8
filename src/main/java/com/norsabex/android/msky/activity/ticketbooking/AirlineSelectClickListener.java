/*
 * Opens the airline picker from the one-way search screen and sends it the code of the airline the
 * activity already holds; the picker's reply comes back to that activity with request code 7.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.util.SelectAirCropActivity;

/**国内查询跳转航司*/
final class AirlineSelectClickListener implements View.OnClickListener {
    AirlineSelectClickListener(TicketSearchOneWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent select_aircorp_intent = new Intent(activity,
                SelectAirCropActivity.class);
        // An empty string, not null, is sent when no airline or no airline code is set.
        String aircorp_code = "";
        if(activity.aircorp != null && activity.aircorp.getAircorpCode() != null) {
            aircorp_code = activity.aircorp.getAircorpCode();
        }
        select_aircorp_intent.putExtra("aircorpCode", aircorp_code);
        activity.startActivityForResult(select_aircorp_intent, 7);
    }

    final TicketSearchOneWayActivity activity;
}
