/*
 * Click listener that opens the UI_MyContact screen with an explicit intent. The intent is built
 * on the application context but started from the activity, so no new-task flag is needed.
 */
package com.norsabex.android.msky.activity.friend;

import android.content.Intent;
import android.view.View;

final class OpenMyContactListener implements View.OnClickListener {

    final FriendContactStaticActivity activity;

    OpenMyContactListener(final FriendContactStaticActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent(this.activity.getApplicationContext(), UI_MyContact.class);
        this.activity.startActivity(intent);
    }
}
