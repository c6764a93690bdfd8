/*
 * Dialog button listener that opens the system location source settings by starting an Intent with
 * that action from the pickup activity. It does not check which button was pressed.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 设置点击事件
 * 
 */
final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
	final Pickup2AirportAcitivity activity;

	LocationSettingsClickListener(Pickup2AirportAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
		activity.startActivity(intent);
	}
}
