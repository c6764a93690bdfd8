/*
 * Opens the message settings screen from the push-notice dialog. The button index is not checked,
 * and the trip list stays open underneath.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.content.DialogInterface;
import android.content.Intent;

import com.norsabex.android.msky.activity.setting.MessageSettingsActivity;

final class SettingsClickListener implements DialogInterface.OnClickListener {
	final TravelResponseHandler handler;
	SettingsClickListener(TravelResponseHandler a){
		this.handler = a;
	}
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(handler.activity,
				MessageSettingsActivity.class);
		handler.activity.startActivity(intent);
	}

}
