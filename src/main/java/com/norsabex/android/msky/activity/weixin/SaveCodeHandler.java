/*
 * Ends the save flow started by AttentionWeixinActivity: on what 999 it dismisses the progress
 * dialog and confirms with a toast. It ignores any other code, and the dialog then stays shown.
 */
package com.norsabex.android.msky.activity.weixin;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norsabex.android.msky.dialog.SysProgress;

final class SaveCodeHandler extends Handler{
    final AttentionWeixinActivity activity;
    SaveCodeHandler (AttentionWeixinActivity act){
        activity = act;
    }
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what==999){
            SysProgress.dismiss();
            Toast.makeText(activity.getApplicationContext(), "二维码已保存到您的相册中", Toast.LENGTH_SHORT).show();
        }
    }
}
