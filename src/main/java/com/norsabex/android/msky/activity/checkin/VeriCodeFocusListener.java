package com.norsabex.android.msky.activity.checkin;

import android.view.View;
import android.widget.LinearLayout;

import com.norsabex.android.msky.R;

final class VeriCodeFocusListener implements View.OnFocusChangeListener {
	final FFCCardInputPasswordActivity activity;

	VeriCodeFocusListener(FFCCardInputPasswordActivity paramFFCCardInputPasswordActivity) {
		activity = paramFFCCardInputPasswordActivity;
	}

	@Override
	public final void onFocusChange(View paramView, boolean paramBoolean) {
		// Switches the enclosing LinearLayout between focused and normal backgrounds; a parent of
		// any other type makes the cast throw.
		if (paramBoolean)
			((LinearLayout) paramView.getParent())
					.setBackgroundResource(R.drawable.edittext_bg_x);
		else
			((LinearLayout) paramView.getParent())
					.setBackgroundResource(R.drawable.edittext_bg_normal);
	}
}
