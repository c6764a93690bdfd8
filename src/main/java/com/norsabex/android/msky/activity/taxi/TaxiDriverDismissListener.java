/*
 * Dialog button listener for the driver order screen that only dismisses its own dialog; the
 * stored activity is not used.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.DialogInterface;

final class TaxiDriverDismissListener implements DialogInterface.OnClickListener{
	final TaxiDriverOrderActivity activity;
	TaxiDriverDismissListener(TaxiDriverOrderActivity activity){
		this.activity=activity;
	}
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
