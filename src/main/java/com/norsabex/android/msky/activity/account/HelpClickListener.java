package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.feedback.FAQActivity;

final class HelpClickListener implements View.OnClickListener {
	final LoginActivity activity;

	HelpClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		// The login screen's help link opens the FAQ; the login screen stays open.
		activity.startActivity(new Intent(activity, FAQActivity.class));
	}

}
