/*
 * Updates InputMobilActivity's send-code button. Message 0 disables the button and shows the
 * seconds left, and message 1 re-enables it with the get-again label and the button_select
 * background.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.R;

final class InputMobilCountdownHandler extends Handler {
    final InputMobilActivity activity;
    
    InputMobilCountdownHandler(InputMobilActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.sendCodeButton.setClickable(false);
            // countdownSeconds is read when the message is handled, not when it was posted, so the
            // number shown is the value at that moment.
            activity.sendCodeButton.setText(activity.countdownSeconds
                    + "秒后可重新获取");
            break;
        case 1:
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setText(R.string.get_again);
            activity.sendCodeButton
                    .setBackgroundResource(R.drawable.button_select);
            break;
        default:
            break;
        }
    }
}
