/*
 * Reports a cancel of the message dialog to MessageDialog.callback as a Message with
 * MessageDialog.what and a "button" value of -1.
 */
package com.norsabex.android.msky.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

/**
 * 自定义dialog取消监听
 * 
 * 
 */
final class CancelListener implements DialogInterface.OnCancelListener {

    final MessageDialogBuilder owner;

    CancelListener(MessageDialogBuilder owner) {

        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        // notifyOnCancel is switched off by suppressCancelCallback when a newer dialog replaces
        // this one, so a cancel from the old dialog sends nothing.
        if (MessageDialog.callback != null && owner.notifyOnCancel) {
            Message msg = MessageDialog.callback.obtainMessage();
            msg.what = MessageDialog.what;
            Bundle b = new Bundle();
            b.putInt("button", -1);
            msg.setData(b);
            MessageDialog.callback.sendMessage(msg);
        }
    }
}
