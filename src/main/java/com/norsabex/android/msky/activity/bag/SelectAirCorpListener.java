/*
 * Opens SelectAirCropActivity with request code 8 and the current airline code; onActivityResult
 * reads its reply from the aircorp extra.
 */
package com.norsabex.android.msky.activity.bag;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.util.SelectAirCropActivity;

final class SelectAirCorpListener implements View.OnClickListener {
	final QueryFlyBagActivity activity;
	
	SelectAirCorpListener(QueryFlyBagActivity activity) {
		this.activity = activity;
	} 

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, SelectAirCropActivity.class);
		// A null code is replaced with an empty string, so the extra is always a string.
		if (activity.aircorpCode == null) {
			activity.aircorpCode = "";
		}
		intent.putExtra("aircorpCode", activity.aircorpCode);
		activity.startActivityForResult(intent, 8);
	}

}
