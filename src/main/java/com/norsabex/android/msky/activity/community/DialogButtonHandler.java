/*
 * Closes the activity only when message 100 arrives with button 1 from a dialog; any other
 * message, or any other button, is ignored.
 */
package com.norsabex.android.msky.activity.community;

import android.os.Handler;
import android.os.Message;

/**
 * 对话框点击按钮监听
 * 
 */
final class DialogButtonHandler extends Handler
{
    /** 外部activity */
    final PostActivity activity;

    DialogButtonHandler(PostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // getInt returns 0 when "button" is absent, so such a message never finishes the activity.
        int buttonType = msg.getData().getInt("button");
        if (msg.what == 100 && buttonType == 1)
        {
            activity.finish();
        }
    }

}
