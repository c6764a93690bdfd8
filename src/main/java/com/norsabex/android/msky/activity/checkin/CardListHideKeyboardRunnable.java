package com.norsabex.android.msky.activity.checkin;

import android.view.inputmethod.InputMethodManager;

final class CardListHideKeyboardRunnable implements Runnable {
	final FFCCardListActivity activity;

	CardListHideKeyboardRunnable(FFCCardListActivity ffcCardListActivity) {
		activity = ffcCardListActivity;
	}

	@Override
	public final void run() {
		// Passes cardNumInput and the input method manager to showSoftInput; skipped if the service
		// is unavailable.
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
		if (inputMethodManager != null)
			FFCCardListActivity.showSoftInput(activity.cardNumInput, inputMethodManager);
	}
}
