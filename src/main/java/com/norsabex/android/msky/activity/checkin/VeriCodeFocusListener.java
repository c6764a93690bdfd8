/*
 * Highlights the parent of the focused field on the password-entry screen and restores the normal
 * background when focus leaves. The parent must be a LinearLayout for the cast to succeed.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;
import android.widget.LinearLayout;

import com.norsabex.android.msky.R;

final class VeriCodeFocusListener implements View.OnFocusChangeListener {
	final FFCCardInputPasswordActivity activity;

	VeriCodeFocusListener(FFCCardInputPasswordActivity ffcCardInputPasswordActivity) {
		activity = ffcCardInputPasswordActivity;
	}

	@Override
	public final void onFocusChange(View view, boolean paramBoolean) {
		if (paramBoolean)
			((LinearLayout) view.getParent())
					.setBackgroundResource(R.drawable.edittext_bg_x);
		else
			((LinearLayout) view.getParent())
					.setBackgroundResource(R.drawable.edittext_bg_normal);
	}
}
