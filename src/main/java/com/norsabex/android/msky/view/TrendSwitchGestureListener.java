/*
 * Lets a TrendSwitchButton flip its checked state on a single tap. Scrolls and flings are ignored
 * and return false.
 */
package com.norsabex.android.msky.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TrendSwitchGestureListener implements
		GestureDetector.OnGestureListener {

	@Override
	public final boolean onDown(MotionEvent e) {
		// Every down is reported as handled.
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent e) {

	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		// setChecked receives the opposite of the current checked value; for example, true becomes
		// false.
		if (trendSwitchButton.checked) {
			trendSwitchButton.setChecked(false);
		} else {
			trendSwitchButton.setChecked(true);
		}
		return true;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent e) {

	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		return false;
	}

	TrendSwitchGestureListener(TrendSwitchButton trendSwitchButton) {
		super();
		this.trendSwitchButton = trendSwitchButton;
	}

	final TrendSwitchButton trendSwitchButton;
}
