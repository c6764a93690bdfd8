/*
 * A click opens EIDLoginActivity, with the LoginActivity as the Intent's context; the login screen
 * is not finished.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.eId.EIDLoginActivity;

final class EidLoginClickListener implements View.OnClickListener {
	final LoginActivity context;
	EidLoginClickListener(LoginActivity context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context,EIDLoginActivity.class);
		context.startActivity(intent);
	}

}
