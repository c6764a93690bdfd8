/*
 * Dialog button handler for the NFC activity whose onClick body is empty, so a press triggers
 * nothing beyond the dialog's own button handling.
 */
package com.norsabex.android.msky.activity.eId;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
	final EIDNFCActivity nfcActivity;
	
	DismissClickListener(EIDNFCActivity activity)
	{
		this.nfcActivity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
