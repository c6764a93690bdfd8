package com.norsabex.android.msky.activity.account;

import java.util.TimerTask;

/*
 * 第三方登录-倒计时Task
 */

final class ThirdPartyCountdownTask extends TimerTask {
    final ThirdPartyAuthActivity activity;

    ThirdPartyCountdownTask(ThirdPartyAuthActivity thirdPartyAuthActivity) {
        activity = thirdPartyAuthActivity;
    }

    /**
     * Each tick takes one second off. From 60 the button shows 59 down to 0, and the next tick at
     * 0 cancels the timer. Button changes go through countdownHandler, on the UI thread.
     */
    public final void run() {
        if (activity.countdownSeconds == 0) {
            activity.countdownTimer.cancel();
            activity.countdownHandler.sendEmptyMessage(1);//重新设置文字及背景
            activity.onCountdownFinished();//倒计时结束
        } else {
            activity.countdownSeconds--;//倒计时时间-1
            activity.countdownHandler.sendEmptyMessage(0);//UI显示数字渐变
        }
    }
}
