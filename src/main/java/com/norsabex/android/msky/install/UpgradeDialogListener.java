/*
 * Button listener of ResultHandler's upgrade dialog: any click binds the download service with the
 * controller's application context, whichever button was pressed.
 */
package com.norsabex.android.msky.install;

import android.content.DialogInterface;

import com.norsabex.android.msky.util.StringUtils;

final class UpgradeDialogListener implements DialogInterface.OnClickListener {

	final InstallController owner;

	UpgradeDialogListener(InstallController installController) {
		this.owner = installController;
	}

	public final void onClick(DialogInterface dialog, int which) {
		StringUtils.bindDownloadService(owner.appContext);
	}
}
