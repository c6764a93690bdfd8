/*
 * Asks ForgetPassActivity to send a verification code to its stored mobileNumber, whichever view
 * was clicked.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;

final class ForgetPassNextListener implements View.OnClickListener {
	final ForgetPassActivity activity;

	ForgetPassNextListener(ForgetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.sendVerifyCode(activity.mobileNumber);
	}

}
