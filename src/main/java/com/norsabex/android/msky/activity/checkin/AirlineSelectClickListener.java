/*
 * On a click, opens the airline picker for a result; the reply reaches the add activity's
 * onActivityResult tagged with request code 1.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Intent;
import android.view.View;

final class AirlineSelectClickListener implements View.OnClickListener {
	final FFCCardAddActivity activity;

	AirlineSelectClickListener(FFCCardAddActivity ffcCardAddActivity) {
		activity = ffcCardAddActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(),
				FFCAirlineListActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
