/*
 * Timer task that EidLoginHandler schedules after sending a login request. Each run, on the timer
 * thread, clears nfcHadRequest and sets ready.
 */
package com.norsabex.android.msky.activity.eId;

import java.util.TimerTask;

final class ResetLoginStateTask extends TimerTask {

    final EidLoginHandler handler;

    ResetLoginStateTask(EidLoginHandler handler1) {
        super();
        this.handler = handler1;
    }

    @Override
    public final void run() {
        handler.activity.nfcHadRequest = false;
        handler.activity.ready = true;
    }
}
