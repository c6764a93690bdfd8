/*
 * Gives the logout link press feedback: white text while touched, grey again on release. Returning
 * false lets the click listener still get the tap.
 */
package com.norsabex.android.msky.activity.applock;

import android.view.MotionEvent;
import android.view.View;

final class LogoutTouchListener implements View.OnTouchListener {
	final ApplockActivity activity;

	LogoutTouchListener(ApplockActivity applockActivity) {
		activity = applockActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.logoutView.setTextColor(0xFF767883);
		} else {
			activity.logoutView.setTextColor(0xFFFFFFFF);
		}
		return false;
	}
}
