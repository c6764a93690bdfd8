/*
 * Runs one step of InputMobilActivity's resend countdown. Each run above zero decrements
 * countdownSeconds and posts message 0; a run at zero cancels the timer, posts message 1 and calls
 * onCountdownFinished.
 */
package com.norsabex.android.msky.activity.account;

import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask {
    final InputMobilActivity activity;
    
    CountdownTimerTask(InputMobilActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (activity.countdownSeconds == 0) {
            activity.countdownTimer.cancel();
            activity.countdownHandler.sendEmptyMessage(1);
            activity.onCountdownFinished();
        } else {
            --activity.countdownSeconds;
            activity.countdownHandler.sendEmptyMessage(0);
        }
    }
}
