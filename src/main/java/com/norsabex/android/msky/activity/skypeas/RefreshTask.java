/*
 * Runnable that posts itself again after refreshTime seconds, has the host SkypeasGuessActivity
 * reload the guess data and calls stopCountdown. The cast needs the host to be that activity.
 */
package com.norsabex.android.msky.activity.skypeas;

final class RefreshTask implements Runnable {
    final DelayCountdownFragment fragment;

    RefreshTask(DelayCountdownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.handler.postDelayed(this, this.fragment.guess.getRefreshTime() * 1000);
        ((SkypeasGuessActivity) this.fragment.getActivity()).loadGuessData();
        this.fragment.stopCountdown();
    }
}
