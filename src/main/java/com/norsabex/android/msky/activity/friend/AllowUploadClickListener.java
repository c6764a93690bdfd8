/*
 * Dialog button handler that records consent to upload contacts, then asks the contact screen to
 * upload whatever contacts are not yet synced.
 */
package com.norsabex.android.msky.activity.friend;

import android.content.DialogInterface;

import com.norsabex.android.msky.data.PreferenceData;

final class AllowUploadClickListener implements DialogInterface.OnClickListener {

    final UI_MyContact myContact;

    AllowUploadClickListener(final UI_MyContact myContact) {
        this.myContact = myContact;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // ContactLoadTask and ContactSyncTask compare this key with "yes", so a later load goes
        // down the upload path.
        PreferenceData.putMQString(this.myContact.getApplicationContext(), "ALLOW_UPLOAD_CONTACT", "yes");
        this.myContact.uploadUnsyncedContacts();
    }
}
