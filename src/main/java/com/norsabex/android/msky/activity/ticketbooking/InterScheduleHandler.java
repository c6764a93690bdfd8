/*
 * Receives schedule query replies for the international results screen. Code 1 updates the date
 * display, stores the S2cInterScheduleInfo from the reply and posts InterScheduleRunnable to
 * refilter and redraw on the UI thread; code 2 reverses the date shift; other codes are ignored.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cInterScheduleInfo;

final class InterScheduleHandler extends Handler {
    final TickectSearchResult4InterActivity activity;

    InterScheduleHandler(final TickectSearchResult4InterActivity scheduleActivity) {
        activity = scheduleActivity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:

                activity.updateDate();

                Bundle data = msg.getData();
                activity.scheduleInfo = (S2cInterScheduleInfo) data
                    .getSerializable("data");


                // The runnable reads scheduleInfo, so it must be stored before posting.
                activity.runOnUiThread(new InterScheduleRunnable(this));
                break;
            case 2:
                // Failure undoes the date shift by flipping flag and shifting again.
                if (activity.flag == 1) {
                    activity.flag = 2;
                } else {
                    activity.flag = 1;
                }
                activity.shiftDate();
                break;
        }
    }
}
