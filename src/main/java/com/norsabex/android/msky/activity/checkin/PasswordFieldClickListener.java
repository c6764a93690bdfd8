/*
 * On a click, makes vericodeInput focusable, focuses it and calls startInputTask on the
 * password-entry screen, as CardNumberFieldClickListener does for passwordInput.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;

final class PasswordFieldClickListener implements View.OnClickListener {
	final FFCCardInputPasswordActivity activity;

	PasswordFieldClickListener(FFCCardInputPasswordActivity ffcCardInputPasswordActivity) {
		activity = ffcCardInputPasswordActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.vericodeInput.setFocusable(true);
		activity.vericodeInput.requestFocus();
		FFCCardInputPasswordActivity.startInputTask(activity);
	}
}
