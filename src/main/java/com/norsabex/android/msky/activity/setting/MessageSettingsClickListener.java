package com.norsabex.android.msky.activity.setting;

import android.content.DialogInterface;

/**
 * Dialog button listener: every button, whatever the value of which, calls access$1300 on the
 * activity.
 */
final class MessageSettingsClickListener implements DialogInterface.OnClickListener {
    final MessageSettingsActivity activity;

    MessageSettingsClickListener(MessageSettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MessageSettingsActivity.access$1300(activity);
    }
}
