/*
 * On a click, moves focus to the add screen's vericodeInput and calls startVericodeThread, like
 * the card-number and password listeners.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;

final class VeriCodeClickListener implements View.OnClickListener {
	final FFCCardAddActivity activity;

	VeriCodeClickListener(FFCCardAddActivity ffcCardAddActivity) {
		activity = ffcCardAddActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.vericodeInput.setFocusable(true);
		activity.vericodeInput.requestFocus();
		FFCCardAddActivity.startVericodeThread(activity);
	}
}
