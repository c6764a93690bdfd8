/*
 * Dialog item listener that posts the tapped index and the dialog to the order detail activity's
 * UI thread as a TaxiOrderDetailItemRunnable.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.DialogInterface;

final class TaxiOrderDetailItemListener implements DialogInterface.OnClickListener {
	final TaxiOrderDetailClickListener parent;
	TaxiOrderDetailItemListener(TaxiOrderDetailClickListener parent){
		this.parent=parent;
	}
	public final void onClick(final DialogInterface dialog, final int which) {
                parent.activity.runOnUiThread(new TaxiOrderDetailItemRunnable(this, which, dialog));

	}

}
