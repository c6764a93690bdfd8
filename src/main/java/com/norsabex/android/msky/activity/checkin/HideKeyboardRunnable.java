package com.norsabex.android.msky.activity.checkin;

import android.view.inputmethod.InputMethodManager;

/**
 * Passes cardNoInput and the input method manager to forceShowSoftInput; skipped when the service is
 * unavailable.
 */
final class HideKeyboardRunnable implements Runnable {
	final FFCCardAddActivity activity;

	HideKeyboardRunnable(FFCCardAddActivity ffcCardAddActivity) {
		activity = ffcCardAddActivity;
	}

	@Override
	public final void run() {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService("input_method");
		if (inputMethodManager != null)
			FFCCardAddActivity.forceShowSoftInput(activity.cardNoInput,
					inputMethodManager);
	}
}
