/*
 * Opens WebViewActivity on the agreement page when the agreement link is tapped, passing the URL
 * and title from string resources plus two boolean flags in the extras.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.util.WebViewActivity;

final class AgreementClickListener implements View.OnClickListener {
	final RegistActivity activity;

	AgreementClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {

		Bundle bundle = new Bundle();
		bundle.putString("url",
				activity.context.getResources()
						.getString(R.string.const_agreement_url));
		bundle.putString("title",
				activity.context.getResources().getString(R.string.agreeMent));
		// Both flags are only put into the extras here; what they change is up to WebViewActivity
		// when it reads them.
		bundle.putBoolean("finishActivity", true);
		bundle.putBoolean("regist", true);
		Intent intent = new Intent(activity.context,
				WebViewActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
