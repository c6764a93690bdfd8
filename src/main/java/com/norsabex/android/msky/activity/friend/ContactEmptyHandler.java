/*
 * On a message with what 0, tells the user the address book is empty with a short toast on the
 * activity, calling SysProgress.dismiss both before and after showing it; any other what is
 * ignored.
 */
package com.norsabex.android.msky.activity.friend;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norsabex.android.msky.dialog.SysProgress;

/**
 * 此Handler用来处理 通讯录 为空的情况
 */
final class ContactEmptyHandler extends Handler {
    final FriendContactStaticActivity activity;
    /**
     * Uses the no-argument Handler constructor, so it handles messages on the looper of the thread
     * that creates it.
     */
    ContactEmptyHandler(final FriendContactStaticActivity activity){
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what){
        case 0:
            SysProgress.dismiss();            
            CharSequence toastText = "通讯录为空";
            Toast toast = Toast.makeText(activity, toastText, Toast.LENGTH_SHORT);
            toast.show();
            SysProgress.dismiss();            
            break;
        default: 
            break;
        }
    }
}
