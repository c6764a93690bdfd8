/*
 * Touch listener that consumes no event: returning false leaves every touch to the view's normal
 * handling.
 */
package com.norsabex.android.msky.activity.main;

import android.view.MotionEvent;
import android.view.View;

final class AdTouchListener implements View.OnTouchListener {

	final AdPagerAdapter adapter;

	AdTouchListener(AdPagerAdapter pageradapter) {
		adapter = pageradapter;
	}

	public final boolean onTouch(View view, MotionEvent motionEvent) {
		return false;
	}
}
