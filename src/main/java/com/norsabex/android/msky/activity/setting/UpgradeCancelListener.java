/*
 * Handles the upgrade dialog's later button; clicking it does nothing beyond the dialog closing
 * itself.
 */
package com.norsabex.android.msky.activity.setting;

import android.content.DialogInterface;

final class UpgradeCancelListener implements DialogInterface.OnClickListener {
    final UpgradeHandler handler;

    UpgradeCancelListener(UpgradeHandler upgradeHandler) {
        handler = upgradeHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
