/*
 * Opens the plane type image screen from the international detail screen, taking the airline code
 * and the plane name from the tapped view's '|' separated tag.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.airline.PlaneTypeImageActivity;

/**机型图片点击*/
final class PlaneImageClickListenerIntl implements View.OnClickListener {
    final TicketInfoActivityInternational activity;

    PlaneImageClickListenerIntl(TicketInfoActivityInternational activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String corpCode = (String) v.getTag();
        String[] params = corpCode.split("\\|");
        if ((params == null) || (params.length < 2)) {
            return;
        }
        // The airline code is also kept in the activity's aircorpCode field. Unlike the domestic
        // listener, this one sends no source extra and sends the name as the tag holds it.
        activity.aircorpCode = params[0];
        Intent intent = new Intent(activity, PlaneTypeImageActivity.class);
        intent.putExtra("local_plane_name", params[1]);
        intent.putExtra("local_aircorp_code", activity.aircorpCode);
        activity.startActivity(intent);
    }
}
