/*
 * Runnable that makes the sync-privacy progress and status views invisible; since it changes
 * views, it must run on the UI thread. INVISIBLE keeps their layout space, unlike GONE.
 */
package com.norsabex.android.msky.activity.friend;

import android.view.View;

import com.norsabex.android.msky.R;

final class HideViewsRunnable implements Runnable {

    final FriendContactStaticActivity activity;

    HideViewsRunnable(final FriendContactStaticActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.findViewById(R.id.mysky_me_syncprivacy_progress).setVisibility(View.INVISIBLE);
        this.activity.findViewById(R.id.mysky_me_syncprivacy_status).setVisibility(View.INVISIBLE);
    }
}
