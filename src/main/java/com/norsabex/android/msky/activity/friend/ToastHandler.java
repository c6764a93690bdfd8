/*
 * Handler that, for what 0, closes the progress indicator and shows a short toast on the contact
 * screen saying the address book is empty. Any other message code does nothing.
 */
package com.norsabex.android.msky.activity.friend;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norsabex.android.msky.dialog.SysProgress;

final class ToastHandler extends Handler {

    final UI_MyContact myContact;

    ToastHandler(final UI_MyContact myContact) {
        this.myContact = myContact;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            // What 0 signals an empty address book.
            case 0:
                SysProgress.dismiss();
                Toast.makeText(this.myContact, "通讯录为空", Toast.LENGTH_SHORT).show();
                SysProgress.dismiss();
                break;
            default:
                break;

        }
    }
}
