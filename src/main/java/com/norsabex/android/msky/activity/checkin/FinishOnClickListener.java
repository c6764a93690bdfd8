/*
 * Dialog button listener that closes the cancel-checkin activity through the handler's activity
 * reference.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.DialogInterface;

final class FinishOnClickListener implements
		DialogInterface.OnClickListener {
	
	final CancelCheckinHandler handler;

	FinishOnClickListener(CancelCheckinHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}
}
