/*
 * Forwards the tapped cabin row index, as the message what, to the activity's cabinHandler, which
 * turns it into a label and a code.
 */
package com.norsabex.android.msky.activity.bag;

import android.content.DialogInterface;

final class CabinItemClickListener implements
		DialogInterface.OnClickListener {
	final CabinDialogListener dialogListener;

	CabinItemClickListener(CabinDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialogListener.activity.cabinHandler.sendEmptyMessage(which);
	}
}
