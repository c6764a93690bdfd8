/*
 * Turns the seat-map reply for CheckInfoSelectSeats into seat-view state. A what of 1 with request
 * 1 stores the S2cSeatMapList on the activity, draws the first seat map and places the passenger's
 * own seat on it, marking any reserved seat. A what of 2 finishes the activity and a what of 3
 * calls onReady. The activity's static helpers initSeatMapTabs, createPassengerSeat,
 * updateCardInfo and reserveSeat do the per-step work.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.hx.msky.mob.p1.s2c.data.S2cSeatMapInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cSeatMapList;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.bean.PosterInfo;

final class CheckInfoSelectSeatsHandler extends Handler
{
    CheckInfoSelectSeatsHandler(CheckInfoSelectSeats checkInfoSelectSeats)
    {
        activity = checkInfoSelectSeats;
    }

    @Override
    public final void handleMessage(Message message)
    {
        Bundle bundle = message.getData();
        int i = bundle.getInt("requestid");
        switch(message.what)
        {
        case 1:
            if(i == 1)
            {
                // The list is kept on the activity, and the rest of this branch reads the
                // passenger info back through activity.seatMapList.
                activity.seatMapList = (S2cSeatMapList)bundle.getSerializable("data");
                S2cSeatMapInfo as2cseatmapinfo[] = activity.seatMapList.getS2cSeatMapInfo();
                // The first seat map enables the card icon and is drawn. A second map, when
                // present and carrying a result, also shows the extra layout and sets up the map
                // tabs.
                if(as2cseatmapinfo[0] != null && as2cseatmapinfo[0].getSeatMapResult() != null)
                {
                    activity.cardIcon.setOnClickListener(activity);
                    if(as2cseatmapinfo.length > 1 && as2cseatmapinfo[1] != null && as2cseatmapinfo[1].getSeatMapResult() != null)
                    {
                        ((LinearLayout)activity.findViewById(R.id.checkinfo_seat_select_tab_layout)).setVisibility(View.VISIBLE);
                        CheckInfoSelectSeats.initSeatMapTabs(activity);
                    }
                    activity.seatView.setSeatMatrix(as2cseatmapinfo[0].getSeatMapResult());
                    activity.seatView.setEditable(true);
                }
                if(activity.seatMapList.getS2cPassengerInfo() != null)
                {
                    PosterInfo posterInfo = CheckInfoSelectSeats.createPassengerSeat(activity.seatMapList.getS2cPassengerInfo());
                    // The frequent-flyer type and number from the passenger info fill the card
                    // display before the seat is placed.
                    CheckInfoSelectSeats.updateCardInfo(activity, activity.seatMapList.getS2cPassengerInfo().getFfpType(), activity.seatMapList.getS2cPassengerInfo().getFfpNum());
                    if(!TextUtils.isEmpty(posterInfo.getSubtitle()))
                    {
                        char c = posterInfo.getSubtitle().charAt(0);
                        // Only the first character is checked: a subtitle "U12" becomes "12",
                        // while "12U" is left unchanged.
                        if(c == 'U' || c == 'u')
                            posterInfo.setSubtitle(posterInfo.getSubtitle().substring(1));
                        // The title is replaced by the reserved seat number only when a subtitle
                        // exists. addSeat runs in both cases.
                        CheckInfoSelectSeats.reserveSeat(activity, activity.seatMapList.getS2cPassengerInfo().getReservedSeatNum(), posterInfo);
                        posterInfo.setTitle(activity.seatMapList.getS2cPassengerInfo().getReservedSeatNum());
                        activity.selectedSeatView.setText(posterInfo.getTitle());
                    }
                    // addSeat runs whenever passenger info exists, including when the first seat
                    // map had no result and the view got no matrix in this message.
                    activity.seatView.addSeat(posterInfo);
                }
            }
            break;

        case 2:
            activity.finish();
            break;

        case 3:
            activity.onReady();
            break;

        default:
            break;
        }
    }

    final CheckInfoSelectSeats activity;
}
