/*
 * Fills the frequent-flyer card list of CheckinfoFrequentFlyerCardListActivity. A what of 1 with
 * request 1 stores the returned ffps on the activity, hands the same array to the adapter and
 * redraws the list; a what of 3 calls onReady.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cAvailFfp;

final class CheckinfoFrequentFlyerCardListHandler extends Handler {
    final CheckinfoFrequentFlyerCardListActivity activity;

    // 构造器
    CheckinfoFrequentFlyerCardListHandler(CheckinfoFrequentFlyerCardListActivity checkinfoFrequentFlyerCardListActivity)
    {
        activity = checkinfoFrequentFlyerCardListActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        Bundle bundle = message.getData();
        int i = bundle.getInt("requestid");
        switch(message.what)
        {
        default:
            break;

        case 1:
            // A null response leaves ffpBeans and the adapter as they were.
            if(i == 1)
            {
                S2cAvailFfp s2cAvailFfp = (S2cAvailFfp)bundle.getSerializable("data");
                if(s2cAvailFfp != null)
                {
                    // The activity field and the adapter hold the same array, so they stay in step
                    // until one of them is replaced.
                    activity.ffpBeans = s2cAvailFfp.getFfps();
                    activity.adapter.setFfpBeans(activity.ffpBeans);
                    activity.adapter.notifyDataSetChanged();
                }
            }
            break;

        case 3:
            activity.onReady();
            break;
        }
    }

}
