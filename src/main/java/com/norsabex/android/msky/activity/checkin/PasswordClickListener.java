/*
 * On a click, moves focus to nameInput, the field SubmitClickListener reads as the password, and
 * calls startVericodeThread.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;

final class PasswordClickListener implements View.OnClickListener {
	final FFCCardAddActivity activity;

	PasswordClickListener(FFCCardAddActivity ffcCardAddActivity) {
		activity = ffcCardAddActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.nameInput.setFocusable(true);
		activity.nameInput.requestFocus();
		FFCCardAddActivity.startVericodeThread(activity);
	}
}
