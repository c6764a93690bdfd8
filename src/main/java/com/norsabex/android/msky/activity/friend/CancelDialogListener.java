/*
 * Dialog button handler that does nothing when clicked, so choosing it writes no preference and
 * starts no upload.
 */
package com.norsabex.android.msky.activity.friend;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    final UI_MyContact myContact;

    CancelDialogListener(final UI_MyContact myContact) {
        this.myContact = myContact;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // noop
    }
}
