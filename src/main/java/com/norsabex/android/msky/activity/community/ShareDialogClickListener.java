/*
 * Item listener of the more dialog: it closes the dialog, shows a progress indicator tied to
 * replyHandler, and starts a screenshot thread that takes the chosen item index as its share type.
 */
package com.norsabex.android.msky.activity.community;

import android.content.DialogInterface;

import com.norsabex.android.msky.dialog.SysProgress;

final class ShareDialogClickListener implements
		DialogInterface.OnClickListener {

	final PostDetailsActivity activity;

	ShareDialogClickListener(PostDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SysProgress.showProgressWithHandler(activity,activity.replyHandler);
		new ScreenshotSaveThread(activity, which).start();
	}

}
