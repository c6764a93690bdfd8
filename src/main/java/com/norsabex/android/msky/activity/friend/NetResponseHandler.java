/*
 * Receives network results for the contact screen and dismisses the progress indicator before
 * handling any message. For what 1 it routes by the bundle's requestid: 0 to the upload result, 1
 * to the friend list result, 3 to the invite result. Other ids are ignored. What 2 and 99 both
 * reset LocalContactHolder.initialized and hide the loading view.
 */
package com.norsabex.android.msky.activity.friend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.LocalContactHolder;

final class NetResponseHandler extends Handler {

    final UI_MyContact myContact;

    NetResponseHandler(final UI_MyContact myContact) {
        this.myContact = myContact;
    }

    @Override
    public final void handleMessage(final Message msg) {
        SysProgress.dismiss();

        final Bundle bundle = msg.getData();
        // Bundle.getInt returns 0 when requestid is absent, so a what-1 message without it is
        // handled as an upload result.
        final int requestId = bundle.getInt("requestid");

        switch (msg.what) {
            case 1:
                switch (requestId) {
                    case 0:
                        UI_MyContact.onUploadResult(this.myContact, bundle);
                        break;
                    case 1:
                        Log.e(this.myContact.TAG, "ConstNet.REQ_GET_FRIENDS_LIST");
                        UI_MyContact.onFriendListResult(this.myContact, bundle);
                        break;
                    case 3:
                        UI_MyContact.onInviteResult(this.myContact, bundle);
                        break;
                    default:
                        break;
                }
                break;

            // Cases 2 and 99 do the same thing.
            case 2:
                LocalContactHolder.initialized = false;
                this.myContact.loadingView.setVisibility(View.GONE);
                break;

            case 99:
                LocalContactHolder.initialized = false;
                this.myContact.loadingView.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }
}
