package com.norsabex.android.msky.activity.checkin;

import android.view.View;
import android.widget.LinearLayout;

import com.norsabex.android.msky.R;

final class PasswordFocusListener implements View.OnFocusChangeListener {
	final FFCCardInputPasswordActivity activity;

	PasswordFocusListener(FFCCardInputPasswordActivity paramFFCCardInputPasswordActivity) {
		activity = paramFFCCardInputPasswordActivity;
	}

	@Override
	public final void onFocusChange(View paramView, boolean paramBoolean) {
		// The focused field is marked by its parent's background. The parent must be a
		// LinearLayout, otherwise the cast throws.
		if (paramBoolean)
			((LinearLayout) paramView.getParent()).setBackgroundResource(R.drawable.edittext_bg_x);
		else
			((LinearLayout) paramView.getParent()).setBackgroundResource(R.drawable.edittext_bg_normal);
	}
}
