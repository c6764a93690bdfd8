/*
 * Forwards every tap on its view to the call-taxi activity's cancelOrder.
 */
package com.norsabex.android.msky.activity.taxi;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
		
		final
	CallTaxiAnimationActivity activity;
	
	CancelClickListener(CallTaxiAnimationActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.cancelOrder();
	}
	
}
