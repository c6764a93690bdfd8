/*
 * Highlights the parent of the focused password-screen field with the focused drawable and
 * restores the normal one when focus leaves. The parent must be a LinearLayout for the cast to
 * succeed.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;
import android.widget.LinearLayout;

import com.norsabex.android.msky.R;

final class PasswordFocusListener implements View.OnFocusChangeListener {
	final FFCCardInputPasswordActivity activity;

	PasswordFocusListener(FFCCardInputPasswordActivity ffcCardInputPasswordActivity) {
		activity = ffcCardInputPasswordActivity;
	}

	@Override
	public final void onFocusChange(View view, boolean paramBoolean) {
		if (paramBoolean)
			((LinearLayout) view.getParent()).setBackgroundResource(R.drawable.edittext_bg_x);
		else
			((LinearLayout) view.getParent()).setBackgroundResource(R.drawable.edittext_bg_normal);
	}
}
