package com.norsabex.android.msky.activity.checkin;

import android.view.inputmethod.InputMethodManager;

final class PasswordHideKeyboardRunnable implements Runnable {
	final FFCCardInputPasswordActivity activity;

	PasswordHideKeyboardRunnable(FFCCardInputPasswordActivity ffcCardInputPasswordActivity) {
		activity = ffcCardInputPasswordActivity;
	}

	@Override
	public final void run() {
		// Passes passwordInput and the input method manager to showSoftInput; does nothing when the
		// manager cannot be obtained.
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
		if (inputMethodManager != null)
			FFCCardInputPasswordActivity.showSoftInput(
					activity.passwordInput, inputMethodManager);
	}
}
