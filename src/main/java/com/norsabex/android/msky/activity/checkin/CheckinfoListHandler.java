/*
 * Loads the check-in travel list of CheckinfoListActvity. A what of 1 with request 0 passes the
 * returned travel infos to the adapter and redraws, a what of 2 finishes the activity, and a what
 * of 3 calls onReady. Other what values and a null payload are ignored.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cCheckinTravels;

final class CheckinfoListHandler extends Handler
{

    // 构造器
    CheckinfoListHandler(CheckinfoListActvity checkinfoListActvity)
    {
        activity = checkinfoListActvity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        Bundle bundle = message.getData();
        // getInt returns 0 when requestid is missing, so such a message is handled as this list
        // reply.
        int i = bundle.getInt("requestid");
        switch(message.what)
        {
        default:
            break;

        case 1:
            if(i == 0)
            {
                S2cCheckinTravels s2cCheckinTravels = (S2cCheckinTravels)bundle.getSerializable("data");
                if(s2cCheckinTravels != null)
                {
                    activity.adapter.setTravelInfos(s2cCheckinTravels.getS2cCheckinTravelInfo());
                    activity.adapter.notifyDataSetChanged();
                }
            }
            break;

        case 2:
            activity.finish();
            break;

        case 3:
            activity.onReady();
            break;
        }
    }

    final CheckinfoListActvity activity;
}
