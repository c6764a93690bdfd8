package com.norsabex.android.msky.activity.checkin;

import android.view.View;

final class VeriCodeClickListener implements View.OnClickListener {
	final FFCCardAddActivity activity;

	VeriCodeClickListener(FFCCardAddActivity paramFFCCardAddActivity) {
		activity = paramFFCCardAddActivity;
	}

	@Override
	public final void onClick(View paramView) {
		// Makes vericodeInput focusable first, so the focus request that follows can take effect.
		activity.vericodeInput.setFocusable(true);
		activity.vericodeInput.requestFocus();
		FFCCardAddActivity.startVericodeThread(activity);
	}
}
