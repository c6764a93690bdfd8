/*
 * Closes NoTaxiActivity whenever its view is tapped.
 */
package com.norsabex.android.msky.activity.taxi;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	
	final
	NoTaxiActivity activity;
	
	CloseClickListener(NoTaxiActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
