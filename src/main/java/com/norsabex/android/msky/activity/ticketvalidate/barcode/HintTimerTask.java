/*
 * Runs on the timer's thread, so it hides the hint by messaging hintHandler, then cancels the
 * timer so it fires only once.
 */
package com.norsabex.android.msky.activity.ticketvalidate.barcode;

import java.util.TimerTask;

final class HintTimerTask extends TimerTask {
    final CaptureActivity activity;

    HintTimerTask(CaptureActivity act) {
        activity = act;
    }

    @Override
    public final void run() {
        activity.hintHandler.sendEmptyMessage(1);
        activity.hintTimer.cancel();
    }
}
