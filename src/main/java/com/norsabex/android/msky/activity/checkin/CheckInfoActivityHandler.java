/*
 * Applies background-request results to CheckInfoActivity on the thread this Handler is bound to.
 * A what of 1 with request 0 stores and shows the check-in info and reveals the check-in button, a
 * what of 2 closes the screen, and a what of 3 calls onReady.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.hx.msky.mob.p1.s2c.data.S2cCheckinInfo;

final class CheckInfoActivityHandler extends Handler
{
    CheckInfoActivityHandler(CheckInfoActivity checkinfoActivity) {
        activity = checkinfoActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        Bundle bundle = message.getData();
        // getInt returns 0 when requestid is absent, so a message without it is handled as request
        // 0.
        int i = bundle.getInt("requestid");
        switch(message.what)
        {
        case 1:
            if(i == 0)
            {
                activity.checkinInfo = (S2cCheckinInfo)bundle.getSerializable("data");
                CheckInfoActivity.showCheckinInfo(activity, activity.checkinInfo);
                activity.checkinButton.setVisibility(View.VISIBLE);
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

    final CheckInfoActivity activity;
}
