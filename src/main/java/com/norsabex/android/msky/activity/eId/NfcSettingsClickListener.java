/*
 * Dialog button handler that sends the user to the system NFC settings screen through the
 * android.settings.NFC_SETTINGS action, started from the held NFC activity.
 */
package com.norsabex.android.msky.activity.eId;

import android.content.DialogInterface;
import android.content.Intent;

final class NfcSettingsClickListener implements DialogInterface.OnClickListener
{
	final EIDNFCActivity nfcActivity;
	
	NfcSettingsClickListener(EIDNFCActivity activity)
	{
		this.nfcActivity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent("android.settings.NFC_SETTINGS");
		this.nfcActivity.startActivity(intent);
	}
}
