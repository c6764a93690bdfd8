/*
 * Negative-button handler for the NFC prompt in EIDLoginActivity; it does nothing itself, and
 * AlertDialog closes after the click.
 */
package com.norsabex.android.msky.activity.eId;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    final EIDLoginActivity activity;

    CancelDialogListener(EIDLoginActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
