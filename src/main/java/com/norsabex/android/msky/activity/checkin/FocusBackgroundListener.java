/*
 * Swaps the background of the focused field's parent between the focused and normal edit
 * drawables. The parent must be a LinearLayout or the cast fails; PasswordFocusListener uses the
 * same logic.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;
import android.widget.LinearLayout;

import com.norsabex.android.msky.R;

final class FocusBackgroundListener implements View.OnFocusChangeListener {
	final FFCCardAddActivity activity;

	FocusBackgroundListener(FFCCardAddActivity ffcCardAddActivity) {
		activity = ffcCardAddActivity;
	}

	@Override
	public final void onFocusChange(View view, boolean paramBoolean) {
		if (paramBoolean)
			((LinearLayout) view.getParent()).setBackgroundResource(R.drawable.edittext_bg_x);
		else
			((LinearLayout) view.getParent()).setBackgroundResource(R.drawable.edittext_bg_normal);
	}
}
