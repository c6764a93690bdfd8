package com.norsabex.android.msky.activity.friend;

import android.os.Looper;

final class ListRefreshRunnable implements Runnable {

    final UI_MyContact myContact;

    ListRefreshRunnable(final UI_MyContact myContact) {
        this.myContact = myContact;
    }

    @Override
    public final void run() {
        // Gives uploadUnsyncedContacts a Looper on this worker thread; loop() blocks for the thread's
        // lifetime.
        Looper.prepare();

        this.myContact.uploadUnsyncedContacts();

        Looper.loop();
    }
}
