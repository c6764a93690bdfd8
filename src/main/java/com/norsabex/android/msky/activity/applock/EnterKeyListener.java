/*
 * Lets Enter submit the password dialog: on Enter key-up it clicks the given button and consumes
 * the event. Every other key returns false and keeps its normal handling.
 */
package com.norsabex.android.msky.activity.applock;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

final class EnterKeyListener implements View.OnKeyListener {
	final PassWordAndApplockActivity activity;
	private final Button button;

	EnterKeyListener(PassWordAndApplockActivity passWordAndApplockActivity, Button button) {
		activity = passWordAndApplockActivity;
		this.button = button;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
			button.performClick();
			return true;
		}
		return false;
	}
}
