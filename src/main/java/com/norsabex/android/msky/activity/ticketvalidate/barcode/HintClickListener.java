/*
 * Tapping the first-use hint hides it and stores the preference flag, so CaptureActivity skips the
 * hint on later launches.
 */
package com.norsabex.android.msky.activity.ticketvalidate.barcode;

import android.view.View;

import com.norsabex.android.msky.data.PreferenceData;

final class HintClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    HintClickListener(CaptureActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        activity.hintView.setVisibility(View.GONE);
        PreferenceData.putMQBoolean(activity.getApplicationContext(), "yiweimafirst", true);

    }

}
