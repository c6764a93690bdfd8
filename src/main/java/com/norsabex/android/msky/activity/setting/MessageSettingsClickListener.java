package com.norsabex.android.msky.activity.setting;

import android.content.DialogInterface;

/**
 * Dialog button listener: every button, whatever the value of which, asks the server to turn
 * message notices off.
 */
final class MessageSettingsClickListener implements DialogInterface.OnClickListener {
    final MessageSettingsActivity activity;

    MessageSettingsClickListener(MessageSettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.updateMsgSwitch(false);
    }
}
