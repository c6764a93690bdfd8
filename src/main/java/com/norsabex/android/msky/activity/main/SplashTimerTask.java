package com.norsabex.android.msky.activity.main;

import java.util.TimerTask;

/**
 * Splash画面定时器
 * 
 */
final class SplashTimerTask extends TimerTask {

	final SplashActivity activity;

	SplashTimerTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.splashTimer.cancel();
		// This runs on the timer's thread; starting screens and closing the progress dialog
		// belong on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.launchNextScreen();
			}
		});
	}

}
