/*
 * Keeps ModifyMobileActivity's buttons in step with the length of the mobile field. At 11 or more
 * characters the get-code button is enabled and codeRequested is set, and confirm is enabled only
 * if PasswordTextWatcher has already set countingDown. Below 11, both buttons are disabled and
 * codeRequested is cleared.
 */
package com.norsabex.android.msky.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

final class MobileTextWatcher implements TextWatcher {
	final ModifyMobileActivity activity;
	MobileTextWatcher(ModifyMobileActivity modifyMobileActivity) {
		activity = modifyMobileActivity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (editable.length() >= 11) {
			activity.getCodeButton.setEnabled(true);
			activity.codeRequested = true;
			if (activity.countingDown) {
				activity.confirmButton.setEnabled(true);
			}
		} else {
			activity.getCodeButton.setEnabled(false);
			activity.confirmButton.setEnabled(false);
			activity.codeRequested = false;
		}

	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence,
			int i, int j, int k) {

	}

	@Override
	public final void onTextChanged(CharSequence charSequence,
			int i, int j, int k) {

	}

}
