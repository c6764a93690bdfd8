/*
 * Button listener of InstallHandler's upgrade dialog; any click binds the download service,
 * reaching the application context through the handler's controller.
 */
package com.norsabex.android.msky.install;

import android.content.DialogInterface;

import com.norsabex.android.msky.util.StringUtils;

final class UpgradeHandlerListener implements DialogInterface.OnClickListener {
	final InstallHandler owner;

	UpgradeHandlerListener(InstallHandler handler) {
		this.owner = handler;
	}

	public final void onClick(DialogInterface dialog, int which) {
		StringUtils.bindDownloadService(owner.owner.appContext);
	}
}
