/*
 * Click listener that opens the driver order screen's picked-up dialog through its static
 * showPickedUpDialog.
 */
package com.norsabex.android.msky.activity.taxi;

import android.view.View;

final class TaxiDriverOrderClickListener implements View.OnClickListener{
	final TaxiDriverOrderActivity activity;
	TaxiDriverOrderClickListener(TaxiDriverOrderActivity activity){
		this.activity=activity;
	}
	public final void onClick(View v) {
		TaxiDriverOrderActivity.showPickedUpDialog(activity);
	}
}
