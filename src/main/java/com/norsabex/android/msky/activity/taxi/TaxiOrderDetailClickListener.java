/*
 * Click listener that shows a dialog listing the share_items array, built on the order detail
 * activity's context; item taps go to a TaxiOrderDetailItemListener holding this listener.
 */
package com.norsabex.android.msky.activity.taxi;

import android.app.AlertDialog;
import android.view.View;

import com.norsabex.android.msky.R;

final class TaxiOrderDetailClickListener implements View.OnClickListener{
	final TaxiOrderDetailActivity activity;
	TaxiOrderDetailClickListener(TaxiOrderDetailActivity activity){
		this.activity=activity;
	}
	/**
	 * Replaced by a newly built dialog on each click.
	 */
	private AlertDialog dialog;

	public final void onClick(View v) {
		dialog = (new AlertDialog.Builder(activity.context))
				.setItems(R.array.share_items,
				 new TaxiOrderDetailItemListener(this))
				.create();
		dialog.show();
	}
}
