/*
 * Watches the nickname field of CommunityInfoActivity and updates the activity's updateMode flag
 * after each edit. Only afterTextChanged does any work.
 */
package com.norsabex.android.msky.activity.community;

import android.text.Editable;
import android.text.TextWatcher;

final class NicknameTextWatcher implements TextWatcher {
	final CommunityInfoActivity activity;

	NicknameTextWatcher(CommunityInfoActivity communityInfoActivity) {
		activity = communityInfoActivity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// updateMode becomes true only for non-empty text that differs from the nickname held in
		// userExist. Clearing the field or retyping the stored name sets it false.
		if ((editable.length() != 0)
				&& (!editable.toString().equals(
						activity.userExist.getUser().getNickname())))
			activity.updateMode = true;
		else
			activity.updateMode = false;
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public final void onTextChanged(CharSequence charSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}
}
