/*
 * Cancel button of the verification dialog. It dismisses and clears the dialog and drops the
 * stored airlineCode, so a later confirm is refused until a new code is set.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;

/**
 * 验证码取消
 * */
final class VeriCodeCancelListener implements View.OnClickListener {

	final FFCCardListActivity activity;

	VeriCodeCancelListener(FFCCardListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.verifyDialog.dismiss();
		FFCCardListActivity.clearVerifyDialog(activity);
		activity.airlineCode = null;
	}
}
