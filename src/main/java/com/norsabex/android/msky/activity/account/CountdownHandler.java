/*
 * Drives the 60-second resend countdown on ModifyMobileActivity's get-code button with delayed
 * messages on activity.updateHandler. A what of 0 or less starts it, each what 1 is one tick, and
 * what 2 cancels the countdown and restores the button.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.R;

/**
 * 处理界面倒计时60s
 */
final class CountdownHandler extends Handler {

    final ModifyMobileActivity activity;

    /**
     * 倒计时的秒数
     */
    private int countdown;

    CountdownHandler(ModifyMobileActivity modifyMobileActivity) {
        activity = modifyMobileActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what <= 0) {
            // 开始倒计时
            activity.updateHandler.removeMessages(1);
            // Pending what 1 messages on updateHandler are removed just before this, so a restart
            // drops any ticks that were already scheduled.
            countdown = 60;
            activity.getCodeButton.setEnabled(false);
            activity.getCodeButton.setText(new StringBuilder(
                    String.valueOf(countdown)).append("秒后重新获取").toString());
            activity.updateHandler.sendEmptyMessageDelayed(
                    1, 1000);
        } else if (msg.what == 1) {
            // 每秒递减一次
            countdown--;
            // Example: the start message shows 60. After 59 ticks the label reads 1, and the
            // sixtieth tick reaches 0, which stops rescheduling and enables the button again.
            if (countdown == 0) {
                activity.getCodeButton.setEnabled(true);
                activity.getCodeButton.setText(R.string.ico_getcode_butt_text);
            } else {
                activity.getCodeButton
                        .setText(new StringBuilder(String.valueOf(countdown))
                                .append("秒后重新获取").toString());
                activity.updateHandler.sendEmptyMessageDelayed(
                        1, 1000);
            }
        } else if (msg.what == 2) {
            // 处理错误信息，应该cancel倒计时
            activity.updateHandler.removeMessages(1);
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setText(R.string.ico_getcode_butt_text);
        }
    }
}
