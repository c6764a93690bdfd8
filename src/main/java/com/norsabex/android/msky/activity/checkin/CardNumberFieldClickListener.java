/*
 * On a click, makes the password-entry screen's passwordInput focusable, focuses it and calls
 * startInputTask, as PasswordFieldClickListener does for vericodeInput.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;

final class CardNumberFieldClickListener implements View.OnClickListener {
	final FFCCardInputPasswordActivity activity;

	CardNumberFieldClickListener(FFCCardInputPasswordActivity ffcCardInputPasswordActivity) {
		activity = ffcCardInputPasswordActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.passwordInput.setFocusable(true);
		activity.passwordInput.requestFocus();
		FFCCardInputPasswordActivity.startInputTask(activity);
	}
}
