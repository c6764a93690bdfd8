/*
 * Positive-button handler for the NFC prompt in EIDLoginActivity; it opens the system NFC settings
 * through openNfcSettings.
 */
package com.norsabex.android.msky.activity.eId;

import android.content.DialogInterface;

final class NfcSettingsDialogListener implements DialogInterface.OnClickListener {

    final EIDLoginActivity activity;

    NfcSettingsDialogListener(EIDLoginActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.openNfcSettings();
    }
}
