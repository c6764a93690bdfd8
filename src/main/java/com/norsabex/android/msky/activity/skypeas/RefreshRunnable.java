/*
 * Periodic task that reschedules itself every guessData refresh-time seconds on the fragment's
 * handler. It then asks the host activity to reload guess data and calls stopTimers.
 */
package com.norsabex.android.msky.activity.skypeas;

final class RefreshRunnable implements Runnable {
  RefreshRunnable(SkypeasGuessFragment fragment) {
    this.owner = fragment;
  }

  public final void run() {
    // The refresh time is in seconds, e.g. 30 gives a 30000 ms delay.
    owner.handler.postDelayed(this, owner.guessData.getRefreshTime() * 1000);
    ((SkypeasGuessActivity) owner.getActivity()).loadGuessData();
    owner.stopTimers();
  }

  final SkypeasGuessFragment owner;
}
