/*
 * Turns a cabin row index into the shown label and the stored cabin code, reading both from
 * parallel string arrays at the same index.
 */
package com.norsabex.android.msky.activity.bag;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.R;

final class CabinSelectHandler extends Handler {
	final QueryFlyBagActivity activity;

	CabinSelectHandler(QueryFlyBagActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		int i = msg.what;
		// Indices outside 0 to 2 are ignored, so the previous cabin stays in place.
		if (i >= 0 && i < 3) {
			String label = activity.getResources().getStringArray(
					R.array.arr_cabin)[i];
			String cabin = activity.getResources().getStringArray(
					R.array.arr_cabin_vaule)[i];
			activity.cabinText.setText(label);
			activity.cabinCode = cabin;
		}
	}
}
