package com.norsabex.android.msky.activity.checkin;

import android.view.View;

final class CardNumberClickListener implements View.OnClickListener {
	final FFCCardAddActivity activity;

	CardNumberClickListener(FFCCardAddActivity paramFFCCardAddActivity) {
		activity = paramFFCCardAddActivity;
	}

	@Override
	public final void onClick(View paramView) {
		// requestFocus has no effect on a non-focusable view, so focusability is set first.
		activity.cardNoInput.setFocusable(true);
		activity.cardNoInput.requestFocus();
		FFCCardAddActivity.startVericodeThread(activity);
	}
}
