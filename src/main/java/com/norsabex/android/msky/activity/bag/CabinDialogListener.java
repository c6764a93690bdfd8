/*
 * Shows a titled list dialog of the cabin labels from R.array.arr_cabin when its view is clicked,
 * and passes the tapped row to CabinItemClickListener.
 */
package com.norsabex.android.msky.activity.bag;

import android.app.AlertDialog;
import android.view.View;

import com.norsabex.android.msky.R;

final class CabinDialogListener implements View.OnClickListener {
	final QueryFlyBagActivity activity;

	CabinDialogListener(QueryFlyBagActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.cabintitle)
				.setItems(R.array.arr_cabin, new CabinItemClickListener(this))
				.create().show();
	}
}
