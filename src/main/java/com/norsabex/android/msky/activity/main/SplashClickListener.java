/*
 * Click listener that sends a tap on the splash layout straight to launchNextScreen, skipping the
 * timer delay; repeated taps stop at its isFinishing check.
 */
package com.norsabex.android.msky.activity.main;

import android.view.View;

/**
 * 闪屏点击监听器
 */
final class SplashClickListener implements
		android.view.View.OnClickListener {

	final SplashActivity activity;
	SplashClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.launchNextScreen();
	}
}
