/*
 * Handles the upgrade dialog's confirm button by starting the download service, using the
 * application context of the handler's activity.
 */
package com.norsabex.android.msky.activity.setting;

import android.content.DialogInterface;

import com.norsabex.android.msky.util.StringUtils;

final class UpgradeConfirmListener implements DialogInterface.OnClickListener {
    final UpgradeHandler handler;

    UpgradeConfirmListener(UpgradeHandler upgradeHandler) {
        handler = upgradeHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StringUtils.bindDownloadService(handler.activity.appContext);
    }
}
