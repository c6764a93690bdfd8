/*
 * Key listener that the message dialog builder attaches. Returning true for code 84 stops that key
 * event, and returning false for every other key lets the dialog handle it normally, including
 * back.
 */
package com.norsabex.android.msky.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 对话框按键监听，屏蔽搜索键
 * 
 * 
 */
final class DialogKeyListener implements DialogInterface.OnKeyListener {

    final MessageDialogBuilder owner;

    DialogKeyListener(MessageDialogBuilder owner) {

        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keycode, KeyEvent event) {
        // Consume the search key (84) while the dialog is open.
        if (keycode == 84) {
            return true;
        }
        return false;
    }

}
