/*
 * Ties the register button to the agreement checkbox: checking shows it, unchecking makes it
 * INVISIBLE, which keeps its layout space so the form does not shift.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;
import android.widget.CompoundButton;

final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RegistActivity activity;

	AgreementCheckListener(RegistActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		if (isChecked) {
			activity.registButton.setVisibility(View.VISIBLE);
		} else {
			activity.registButton.setVisibility(View.INVISIBLE);
		}
	}
}
