/*
 * On a click, moves focus to the add screen's card-number field and calls startVericodeThread, the
 * same call PasswordClickListener and VeriCodeClickListener make.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;

final class CardNumberClickListener implements View.OnClickListener {
	final FFCCardAddActivity activity;

	CardNumberClickListener(FFCCardAddActivity ffcCardAddActivity) {
		activity = ffcCardAddActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.cardNoInput.setFocusable(true);
		activity.cardNoInput.requestFocus();
		FFCCardAddActivity.startVericodeThread(activity);
	}
}
