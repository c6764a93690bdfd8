/*
 * Handler that only writes a debug log line reporting that a progress dialog was cancelled; it
 * ignores the message contents and does not touch the contact screen.
 */
package com.norsabex.android.msky.activity.friend;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.app.AppLog;

final class ProgressCancelHandler extends Handler {

    final UI_MyContact myContact;

    ProgressCancelHandler(final UI_MyContact myContact) {
        this.myContact = myContact;
    }

    @Override
    public final void handleMessage(final Message msg) {
        AppLog.logDebug("AcceptFriendInvite.acceptProgressHandler", "progress cancel");
    }
}
