/*
 * Key listener that turns the release of the Enter key into a click on the given button and
 * consumes that event. Any other key or action, including the Enter press itself, returns false so
 * normal key handling continues.
 */
package com.norsabex.android.msky.activity.taxi;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

final class EnterKeyListener implements View.OnKeyListener {
	final SelectFlightActivity activity;
	private final Button button;

	EnterKeyListener(SelectFlightActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	/**
	 * 
	 * 当用户点击Enter键时，触发button的点击事件
	 */
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_UP) {
			button.performClick();
			return true;
		}
		return false;
	}
}
