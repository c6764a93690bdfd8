/*
 * Enables the add activity's OK button only while the agreement box is checked, copying each
 * checked-state change onto the button.
 */
package com.norsabex.android.msky.activity.checkin;

import android.widget.CompoundButton;

final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
	final FFCCardAddActivity activity;

	AgreementCheckListener(FFCCardAddActivity ffcCardAddActivity) {
		activity = ffcCardAddActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton,
			boolean paramBoolean) {
		activity.okButton.setEnabled(paramBoolean);
	}
}
