/*
 * Turns clicks on the message dialog's positive and negative buttons into a Message on
 * MessageDialog.callback, tagged with MessageDialog.what and a "button" int of 1 for confirm or 2
 * for cancel. After any click it clears the owner's dialog reference.
 */
package com.norsabex.android.msky.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

/**
 * 对话框创建类，点击按钮之后的操作处理类
 * 
 * 
 */
final class ButtonClickListener implements DialogInterface.OnClickListener {

    final MessageDialogBuilder owner;

    ButtonClickListener(MessageDialogBuilder owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_POSITIVE) { // 确认按钮的操作
            // With no callback stored, the click only closes the dialog and nothing is reported.
            if (MessageDialog.callback != null) {
                Message msg = MessageDialog.callback.obtainMessage();
                msg.what = MessageDialog.what;
                Bundle b = new Bundle();
                b.putInt("button", 1);
                msg.setData(b);
                MessageDialog.callback.sendMessage(msg);
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) { // 取消按钮的操作
            if (MessageDialog.callback != null) {
                Message msg = MessageDialog.callback.obtainMessage();
                msg.what = MessageDialog.what;
                Bundle b = new Bundle();
                b.putInt("button", 2);
                msg.setData(b);
                MessageDialog.callback.sendMessage(msg);
            }
        }
        // Cleared for every button, so a later dismiss on the owner does nothing for a dialog
        // already closed by a click.
        owner.dialog = null;
    }

}
