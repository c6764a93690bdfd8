/*
 * Attaching it replaces any earlier touch listener on a view, while each event still reaches the
 * view's own handling because onTouch always returns false.
 */
package com.norsabex.android.msky.activity.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * 空的触摸监听器，不消费触摸事件
 * 
 * 
 */
final class NoOpTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	NoOpTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		return false;
	}
}
