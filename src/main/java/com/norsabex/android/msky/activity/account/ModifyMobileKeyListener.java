/*
 * Lets the Enter key submit the mobile change by clicking ModifyMobileActivity's confirm button.
 * The two text watchers set codeRequested and countingDown, and otherwise the key event is left
 * unhandled for the view.
 */
package com.norsabex.android.msky.activity.account;

import android.view.KeyEvent;
import android.view.View;

final class ModifyMobileKeyListener implements View.OnKeyListener {
	final ModifyMobileActivity activity;
	ModifyMobileKeyListener(ModifyMobileActivity modifyMobileActivity) {
		activity = modifyMobileActivity;
	}

	@Override
	public final boolean onKey(View view, int keyCode,
			KeyEvent keyEvent) {
		// Enter clicks confirm only when both fields pass their length checks.
		if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				if (activity.codeRequested && activity.countingDown) {
					activity.confirmButton.performClick();
					return true;
				}
			}
		}
		return false;
	}

}
