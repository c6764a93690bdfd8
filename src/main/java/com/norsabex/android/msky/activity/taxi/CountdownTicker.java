/*
 * Counts up on the call-taxi screen: each run re-posts itself after intervalMs, then shows elapsed
 * and increments it.
 */
package com.norsabex.android.msky.activity.taxi;

import android.widget.TextView;

final class CountdownTicker implements Runnable {
	
	final CallTaxiAnimationActivity activity;
	
	CountdownTicker(CallTaxiAnimationActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		try {
			// Re-posting comes first, so a failing text update is only logged and the loop keeps
			// going.
			activity.handler.postDelayed(this, activity.intervalMs);
			activity.statusText.setText(Integer.toString(activity.elapsed++));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("exception...");
		}
	}
	
}
