/*
 * Applies the server's replies to message-notice requests on the message settings screen. A what
 * of 1 carries a bundle with "requestid" and a serialized S2cMsgNoticeSet under "data": request 9
 * toggles the message switch and request 0 toggles the do-not-disturb switch. A what of 3 opens
 * the system wireless settings. The checkbox, the stored preference and the activity's changed
 * flag are updated together, so the screen and the saved value agree after each success.
 */
package com.norsabex.android.msky.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cMsgNoticeSet;

final class MessageSettingsHandler extends Handler {
    final MessageSettingsActivity activity;

    MessageSettingsHandler(MessageSettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        Bundle data = message.getData();
        int requestId = data.getInt("requestid");
        // The requestid is read before the switch, so a message without it gets 0 and is treated
        // as the do-not-disturb reply when what is 1.
        switch(message.what) {
            case 1: {
                if(requestId == 9) {
                    S2cMsgNoticeSet result = (S2cMsgNoticeSet) data.getSerializable("data");
                    if(result != null) {
                        // Any status other than 1, such as 0, only shows a failure toast and
                        // leaves the checkbox and the preference untouched.
                        if(result.getStatus() != 1) {
                            Toast.makeText(activity.getApplicationContext(), "操作失败,请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                        else if(!activity.msgSwitchCheck.isChecked()) {
                            activity.msgSwitchCheck.setChecked(true);
                            MessageSettingsActivity.setMsgSwitch(activity.getApplicationContext(), true);
                            activity.showRows();
                            // This is set on both an on and an off change, so it records that
                            // something changed, not which way.
                            activity.notifyChanged = true;
                        }
                        else {
                            activity.msgSwitchCheck.setChecked(false);
                            MessageSettingsActivity.setMsgSwitch(activity.getApplicationContext(), false);
                            activity.hideRows();
                            activity.notifyChanged = true;
                        }
                    }
                }
                else if(requestId == 0) {
                    S2cMsgNoticeSet result = (S2cMsgNoticeSet) data.getSerializable("data");
                    if(result != null) {
                        if(result.getStatus() != 1) {
                            Toast.makeText(activity.getApplicationContext(), "操作失败,请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                        else if(!activity.notDisturbCheck.isChecked()) {
                            activity.notDisturbCheck.setChecked(true);
                            MessageSettingsActivity.setNotDisturb(activity.getApplicationContext(), true);
                            activity.dndChanged = true;
                        }
                        else {
                            activity.notDisturbCheck.setChecked(false);
                            MessageSettingsActivity.setNotDisturb(activity.getApplicationContext(), false);
                            activity.dndChanged = true;
                        }
                    }
                }

                break;
            }
            case 3: {
                // What 3 carries no requestid check and opens the device's wireless settings
                // screen.
                Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                activity.startActivity(intent);
                break;
            }
        }
    }
}
