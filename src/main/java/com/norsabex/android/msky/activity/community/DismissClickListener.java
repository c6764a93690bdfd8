/*
 * Dialog button listener that only closes its dialog; it serves as the negative button of the
 * report confirmation.
 */
package com.norsabex.android.msky.activity.community;

import android.content.DialogInterface;

final class DismissClickListener implements
		DialogInterface.OnClickListener {

	final PostDetailsActivity activity;

	DismissClickListener(PostDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
