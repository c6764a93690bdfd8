package com.norsabex.android.msky.activity.friend;

import android.os.Looper;

final class RefreshContactsRunnable implements Runnable {

    final FriendContactStaticActivity activity;

    RefreshContactsRunnable(final FriendContactStaticActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Needs its own Looper because uploadNewContacts may create handlers and toasts on this thread.
        Looper.prepare();

        this.activity.uploadNewContacts();

        Looper.loop();
    }
}
