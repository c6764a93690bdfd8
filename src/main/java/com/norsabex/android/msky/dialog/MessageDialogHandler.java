/*
 * Runs on the MessageDialog thread and turns each posted Bundle into a new MessageDialogBuilder,
 * stored as MessageDialog.currentDialog and then shown. It reads "title", "message", "ok",
 * "cancel" and "iscancel". A true "link" flag routes the message, "linkmsg" and "url" to
 * setLinkMessage instead of setMessage.
 */
package com.norsabex.android.msky.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 自定义dialog
 * 
 * 
 */
final class MessageDialogHandler extends Handler {

    public MessageDialogHandler(Looper looper) {

        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {

        Bundle b = msg.getData();
        // Stored before show so a later show call can find this dialog and dismiss it.
        MessageDialog.currentDialog = new MessageDialogBuilder(); // 初始化自定义对话框的视图
        MessageDialog.currentDialog.setTitle(b.getString("title"));
        if (b.getBoolean("link")) { // 带连接标识的自定义提示
            MessageDialog.currentDialog.setLinkMessage(b
                    .getString("message"), b.getString("linkmsg"), b
                    .getString("url"));
        } else { // 没有链接标识的提示框
            MessageDialog.currentDialog.setMessage(b.getString("message"));
        }
        MessageDialog.currentDialog.setPositiveText(b.getString("ok"));
        // A null "cancel" leaves the dialog with only the confirm button.
        MessageDialog.currentDialog.setNegativeText(b.getString("cancel"));
        if (b.getBoolean("iscancel")) {
            MessageDialog.currentDialog.enableCancelable(); // 允许取消对话框
        }
        MessageDialog.currentDialog.show();
    }
}
