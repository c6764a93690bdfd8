package com.norsabex.android.msky.activity.checkin;

import android.view.inputmethod.InputMethodManager;

/**
 * Passes cardNoInput and the input method manager to forceShowSoftInput; skipped when the service is
 * unavailable.
 */
final class HideKeyboardRunnable implements Runnable {
	final FFCCardAddActivity activity;

	HideKeyboardRunnable(FFCCardAddActivity paramFFCCardAddActivity) {
		activity = paramFFCCardAddActivity;
	}

	@Override
	public final void run() {
		InputMethodManager localInputMethodManager = (InputMethodManager) activity
				.getSystemService("input_method");
		if (localInputMethodManager != null)
			FFCCardAddActivity.forceShowSoftInput(activity.cardNoInput,
					localInputMethodManager);
	}
}
