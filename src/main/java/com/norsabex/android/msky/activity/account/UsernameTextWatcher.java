/*
 * Keeps RegistActivity's username flags in step with the field after each edit.
 */
package com.norsabex.android.msky.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

final class UsernameTextWatcher implements TextWatcher {
	final RegistActivity activity;

	UsernameTextWatcher(RegistActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable s) {
		// Any non-empty text other than the name last found taken marks it changed and needing a
		// check; retyping that taken name, say "abc" after "abc" was rejected, clears only
		// userNameChanged, so RegistClickListener reports the duplicate again without asking the
		// server.
		if ((s.length() != 0) && (!s.toString().equals(activity.duplicateUserName))) {
			activity.userNameChanged = true;
			activity.needCheckUserName = true;
		} else {
			activity.userNameChanged = false;
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
