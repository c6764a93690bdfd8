/*
 * Applies a batch of flight-status results to the locally stored subscriptions and refreshes the
 * attention list. It acts only on a message whose what is 1 and whose "requestid" is 0. Each
 * returned status is written through SubscribeDao, then the full list is reloaded into the
 * activity, sorted and redrawn.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyStatus;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyStatusSub2;

import com.norsabex.android.msky.database.SubscribeDao;

final class AttentionHandler extends Handler {
    final AttentionActivity activity;

    AttentionHandler(AttentionActivity attentionActivity) {
        this.activity = attentionActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        Bundle data = message.getData();
        int i = data.getInt("requestid");
        switch (message.what) {
            case 1:
                switch (i) {
                    case 0:
                        S2cSearchFlyStatus s2cSearchFlyStatus = (S2cSearchFlyStatus) data.getSerializable("data");
                        // A null payload leaves the stored data and the list untouched.
                        if (s2cSearchFlyStatus != null) {
                            S2cSearchFlyStatusSub2[] pcont = s2cSearchFlyStatus.getPcont();
                            // A null or empty status array skips the updates, but the reload, sort
                            // and refresh below still run.
                            if (pcont != null && pcont.length > 0) {
                                for (S2cSearchFlyStatusSub2 s2cSearchFlyStatusSub2 : pcont) {
                                    // Each entry is matched by flight code, date, departure
                                    // airport and arrival airport, and its status becomes the new
                                    // value.
                                    SubscribeDao.getInstance(this.activity.getApplicationContext()).updateStatus(s2cSearchFlyStatusSub2.getPflycode(), s2cSearchFlyStatusSub2.getPdate1(), s2cSearchFlyStatusSub2.getPairport1(), s2cSearchFlyStatusSub2.getPairport2(), s2cSearchFlyStatusSub2.getPstatus());
                                }
                            }
                            // The activity's list is replaced with a fresh read, so the status
                            // changes just written appear in it.
                            this.activity.attentions = SubscribeDao.getInstance(this.activity.getApplicationContext()).getAll();
                            // cityComparator is applied first and flightNoComparator last, so
                            // swapping these two calls changes the final order.
                            AttentionActivity.sort(this.activity.attentions, this.activity.cityComparator);
                            AttentionActivity.sort(this.activity.attentions, this.activity.flightNoComparator);
                            this.activity.adapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }
}
