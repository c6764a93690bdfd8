/*
 * Confirm-button handler for the wrong-password alert built by EidLoginHandler; it dismisses that
 * dialog and nothing more.
 */
package com.norsabex.android.msky.activity.eId;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    final EidLoginHandler handler;

    DismissDialogListener(EidLoginHandler handler1) {
        this.handler = handler1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
