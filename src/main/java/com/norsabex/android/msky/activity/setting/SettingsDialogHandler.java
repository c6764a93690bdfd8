/*
 * Acts on the buttons of the settings screen's confirm dialogs. Each message carries the pressed
 * button under "button", and message.what tells which dialog it came from: 1 logs out by clearing
 * user data and going back to MainActivity, and 3 flips the "passbook_shortcut" preference. A
 * button value of -1 or 2 does nothing, and a null bundle is only logged.
 */
package com.norsabex.android.msky.activity.setting;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.UserDataSync;

final class SettingsDialogHandler extends Handler {
    final SettingsActivity activity;

    SettingsDialogHandler(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if(message.getData() == null) {
            AppLog.logError("ConfigListActivity.dialogHandler", " data is null");
        }
        else {
            // A missing "button" key reads as 0, which passes both checks, so the dialog's action
            // still runs.
            int button = message.getData().getInt("button");
            if(button != -1) {
                if(button == 2) {
                    return;
                }

                switch(message.what) {
                    case 1: {
                        UserDataSync.clearUserData(activity.getApplicationContext());
                        Intent intent = new Intent();
                        intent.setClass(activity, MainActivity.class);
                        activity.startActivity(intent);
                        // The settings screen is finished after MainActivity starts, so Back does
                        // not return to a logged-out settings page.
                        activity.finish();
                        break;
                    }
                    case 3: {
                        // The preference defaults to true, so the first toggle on a fresh install
                        // stores false.
                        if(PreferenceData.getMQBoolean(activity.getApplicationContext(), "passbook_shortcut", true)) {
                            PreferenceData.putMQBoolean(activity.getApplicationContext(), "passbook_shortcut", false);
                        }
                        else {
                            PreferenceData.putMQBoolean(activity.getApplicationContext(), "passbook_shortcut", true);
                        }

                        break;
                    }
                }
            }
        }
    }
}
