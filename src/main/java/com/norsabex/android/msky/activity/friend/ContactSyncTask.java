/*
 * Runs on a worker thread with its own Looper. It reloads stored contacts, records their count on
 * the activity and then picks a path. With consent, it uploads contacts, passing true only when
 * the last upload is over seven days old and the SIM is ready. Without consent, it imports all
 * contacts once and shows the upload consent dialog when contacts exist.
 */
package com.norsabex.android.msky.activity.friend;

import android.os.Looper;

import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.util.LocalContactHolder;

import java.util.Date;

final class ContactSyncTask implements Runnable {

    final FriendContactStaticActivity activity;

    ContactSyncTask(final FriendContactStaticActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // prepare must come before any Handler is created on this thread; loop at the end blocks,
        // so the thread does not finish on its own.
        Looper.prepare();

        DbManager.getInstance(this.activity.getApplicationContext());
        LocalContactHolder.contacts = DbManager.getFlightBeans();

        activity.contactCount = LocalContactHolder.contacts.size();

        boolean allow = PreferenceData.getMQString(activity.getApplicationContext(), "ALLOW_UPLOAD_CONTACT", "no")
                .equals("yes");

        if (allow) {
            long lastUploadTime = PreferenceData.getMQLong(activity.getApplicationContext(), "last_upload_time", 0);
            // Same threshold as ContactLoadTask: 604,800,000 ms, so a last_upload_time of 0 is
            // always overdue.
            boolean overDue = new Date().getTime() - lastUploadTime > (7 * 24 * 60 * 60 * 1000L);

            if (overDue) {
                if (activity.isSimReady()) {
                    activity.uploadContacts2(true);
                } else {
                    activity.uploadContacts2(false);
                }
            } else {
                activity.uploadContacts2(false);
            }
        } else {
            if ("no".equalsIgnoreCase(
                    PreferenceData.getMQString(activity.getApplicationContext(), "already_import_new", "no"))) {
                activity.importAllContacts();
            }

            if (LocalContactHolder.contacts != null && LocalContactHolder.contacts.size() > 0) {
                // Stored contacts but no consent yet: ask whether they may be uploaded.
                activity.showUploadDialog();
            }
        }

        Looper.loop();
    }
}
