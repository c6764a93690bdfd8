/*
 * Loads stored contacts into LocalContactHolder, then uses upload consent and the time since the
 * last upload to choose the contact screen's next step: upload unsynced contacts, import new ones
 * or fetch the friend list. A progress indicator is shown first and dismissed after all branches.
 * Without consent it imports contacts at most once, while already_import_new reads "no". It then
 * asks for consent when any stored contacts exist.
 */
package com.norsabex.android.msky.activity.friend;

import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.LocalContactHolder;

import java.util.Date;

final class ContactLoadTask implements Runnable {

    final UI_MyContact myContact;

    ContactLoadTask(final UI_MyContact myContact) {
        this.myContact = myContact;
    }

    @Override
    public final void run() {
        SysProgress.showProgressWithHandler(this.myContact.getApplicationContext(), this.myContact.emptyHandler);

        DbManager.getInstance(this.myContact.getApplicationContext());

        // Replaces the shared map that ContactMatchTask later looks contacts up in.
        LocalContactHolder.contacts = DbManager.getFlightBeans();

        boolean allow = PreferenceData.getMQString(this.myContact.getApplicationContext(), "ALLOW_UPLOAD_CONTACT", "no")
                .equals("yes");

        if (allow) {
            this.myContact.updateAdapter();

            long lastUploadTime = PreferenceData.getMQLong(this.myContact.getApplicationContext(), "last_upload_time", 0);
            // Overdue means more than 7*24*60*60*1000 = 604,800,000 ms since last_upload_time;
            // with the default 0, the first run is always overdue.
            boolean overDue = new Date().getTime() - lastUploadTime > (7 * 24 * 60 * 60 * 1000L);

            if (overDue) {
                // Overdue with new address-book contacts forces an upload even when everything
                // was imported.
                if (UI_MyContact.importNewContacts(this.myContact)) {
                    this.myContact.uploadUnsyncedContacts();
                } else {
                    // Not overdue and no new contacts: a fully imported book only needs the friend
                    // list refreshed, otherwise pending contacts are uploaded.
                    if (this.myContact.allImported) {
                        UI_MyContact.getFriendList(this.myContact);
                    } else {
                        this.myContact.uploadUnsyncedContacts();
                    }
                }
            } else {
                if (this.myContact.allImported) {
                    UI_MyContact.getFriendList(this.myContact);
                } else {
                    this.myContact.uploadUnsyncedContacts();
                }
            }
        } else {
            // A missing already_import_new key defaults to "no", so importContacts runs.
            if ("no".equalsIgnoreCase(
                    PreferenceData.getMQString(this.myContact.getApplicationContext(), "already_import_new", "no"))) {
                UI_MyContact.importContacts(this.myContact);
            }

            this.myContact.updateAdapter();

            // The confirm dialog appears only when at least one contact is stored, so an empty
            // address book gets no consent prompt.
            if (LocalContactHolder.contacts != null && LocalContactHolder.contacts.size() > 0) {
                UI_MyContact.showConfirmDialog(this.myContact);
            }
        }

        SysProgress.dismiss();
    }
}
