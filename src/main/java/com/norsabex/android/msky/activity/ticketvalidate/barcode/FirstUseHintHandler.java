package com.norsabex.android.msky.activity.ticketvalidate.barcode;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norsabex.android.msky.data.PreferenceData;

/**
 * Hides the first-use hint and ignores the message code. The stored flag stops onCreate from
 * showing the hint again.
 */
final class FirstUseHintHandler extends Handler {
    final CaptureActivity activity;

    FirstUseHintHandler(CaptureActivity act) {
        activity = act;
    }

    // Hide the hint when the hint timer fires and remember that it was shown.
    @Override
    public final void handleMessage(Message message) {
        activity.hintView.setVisibility(View.GONE);
        PreferenceData.putMQBoolean(activity.getApplicationContext(), "yiweimafirst", true);
    }

}
