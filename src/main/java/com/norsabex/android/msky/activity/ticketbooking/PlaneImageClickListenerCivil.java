/*
 * Opens the plane type image screen for the domestic ticket shown, sending the airline prefix and
 * the plane type name from the activity's ticketInfo, with source set to 1.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.airline.PlaneTypeImageActivity;

/**机型图片点击*/
final class PlaneImageClickListenerCivil implements View.OnClickListener {
    final TicketInfoAcitivyCivil activity;

    PlaneImageClickListenerCivil(TicketInfoAcitivyCivil activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PlaneTypeImageActivity.class);
        String corpCode = activity.ticketInfo.getPaircorpperfix();
        String planeName = activity.ticketInfo.getPflytype();
        // Only the text before the first '(' is kept, so a type written as A320(M) is sent as
        // A320; a name without a bracket is sent whole.
        int ind = planeName.indexOf("(");
        if (ind != -1) {
            // 去除机型括号
            planeName = planeName.substring(0, ind);
        }
        intent.putExtra("local_plane_name", planeName);
        intent.putExtra("local_aircorp_code", corpCode);
        intent.putExtra("source", 1);
        activity.startActivity(intent);
    }
}
