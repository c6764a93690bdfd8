package com.norsabex.android.msky.activity.checkin;

import android.view.View;

final class CardNumberFieldClickListener implements View.OnClickListener {
	final FFCCardInputPasswordActivity activity;

	CardNumberFieldClickListener(FFCCardInputPasswordActivity paramFFCCardInputPasswordActivity) {
		activity = paramFFCCardInputPasswordActivity;
	}

	@Override
	public final void onClick(View paramView) {
		// Focuses passwordInput whatever the class name says; it is made focusable first, so the
		// focus request succeeds.
		activity.passwordInput.setFocusable(true);
		activity.passwordInput.requestFocus();
		FFCCardInputPasswordActivity.startInputTask(activity);
	}
}
