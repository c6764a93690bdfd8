/*
 * Checks the username with the server when the field loses focus while holding text, and clears
 * the status text and available mark while it has focus.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;

import com.norsabex.android.msky.util.StringUtils;

final class UsernameFocusListener implements View.OnFocusChangeListener {
	final RegistActivity activity;

	UsernameFocusListener(RegistActivity activity) {
		this.activity = activity;
	}

	public final void onFocusChange(View v, boolean hasFocus) {
		// The username field's own focus is read rather than the hasFocus argument, and blank text
		// after trimming skips the server check.
		if ((!activity.userNameField.hasFocus())
				&& (!StringUtils.isEmptyString(activity.userNameField
						.getText().toString().trim()))) {
			activity.checkUserName();
		}

		if (activity.userNameField.hasFocus()) {
			activity.userNameStatusView.setText("");
			activity.userNameAvailableView.setVisibility(View.GONE);
		}
	}
}
