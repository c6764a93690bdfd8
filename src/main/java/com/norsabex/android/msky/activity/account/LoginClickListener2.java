/*
 * Passes a click on its view to LoginActivity.startRegistActivity and keeps no state of its own.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;

final class LoginClickListener2 implements View.OnClickListener {
	final LoginActivity activity;
	LoginClickListener2(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.startRegistActivity();
	}

}
