package com.norsabex.android.msky.activity.community;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理
 */
final class MessageForwardHandler extends Handler
{
    /** 外部activity */
    final PostDetailsActivity activity;

    MessageForwardHandler(PostDetailsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Passes msg.what straight to shareImage as the share type. The bundle is not read.
     */
    @Override
    public final void handleMessage(Message msg)
    {
        int button = msg.what;
        activity.shareImage(button);
    }

}
