/*
 * Timer task that, on each run, calls MainActivity.resetBackPressCount for the activity it was
 * built with.
 */
package com.norsabex.android.msky.activity.main;

import java.util.TimerTask;

final class AdRefreshTask extends TimerTask {

	final MainActivity activity;

	AdRefreshTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MainActivity
				.resetBackPressCount(activity);
	}
}
