/*
 * Dialog button listener that opens the system location source settings screen from the
 * send-to-airport activity, whichever button was pressed.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.DialogInterface;
import android.content.Intent;

final class Send2AirportLocationSettingsListener implements DialogInterface.OnClickListener{
	final Send2AirportActivity activity;
	Send2AirportLocationSettingsListener(Send2AirportActivity activity){
		this.activity=activity;
	}
	public final void onClick(DialogInterface dialog, int which) {
		  Intent local = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
	        activity.startActivity(local);
	}
}
