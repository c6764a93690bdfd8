/*
 * Drives the countdown fragment's running count. Each run queues itself again on the fragment's
 * handler after tickIntervalMs, increments tickCount and shows a count derived from the guess.
 * Once that count reaches the guess's limit, the run shows the limit, replaces the GIF with the
 * result layout and removes the fragment's countTicker.
 */
package com.norsabex.android.msky.activity.skypeas;

import android.view.View;
import android.widget.LinearLayout;

final class BeanCountTicker implements Runnable {
    final DelayCountdownFragment fragment;

    BeanCountTicker(DelayCountdownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            // schedule the next tick
            this.fragment.handler.postDelayed(this,  this.fragment.tickIntervalMs );
            DelayCountdownFragment owner = this.fragment;
            owner.tickCount = owner.tickCount + 1;
            // guesses per minute * delay in minutes + ticks so far
            int guessNum = (int) (this.fragment.guess.getNumPerMin() * this.fragment.guess.getDelayTime() / 60000L + this.fragment.tickCount);
            // The test is strict, so a count equal to the limit already takes the limit branch.
            if (guessNum < this.fragment.guess.getLimitedNum()) {
                this.fragment.countText.setText(Integer.toString(guessNum));
            } else {
                // limit reached
                this.fragment.statusText.setText("上限");
                this.fragment.gifView.pause();
                this.fragment.gifView.setVisibility(View.GONE);
                this.fragment.resultLayout.setVisibility(LinearLayout.VISIBLE);
                this.fragment.countText.setText(String.valueOf(this.fragment.guess.getLimitedNum()));
                this.fragment.handler.removeCallbacks(this.fragment.countTicker);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            System.out.println("exception...");
        }

    }
}
