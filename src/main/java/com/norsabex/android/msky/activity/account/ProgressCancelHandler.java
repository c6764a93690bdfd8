/*
 * Clears LoginActivity.waitingForOauth for any message it receives, undoing the flag the QQ and
 * Tencent Weibo click listeners set when they show progress, and logs a debug line.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.app.AppLog;

/** 进度框取消Handler */
final class ProgressCancelHandler extends Handler
{

    final LoginActivity activity;

    ProgressCancelHandler( LoginActivity loginActivity )
    {
        activity = loginActivity;
    }

    @Override
    public final void handleMessage( Message msg )
    {
        // 取消登录过程中
        activity.waitingForOauth = false;
        AppLog.logDebug("AcceptFriendInvite.acceptProgressHandler", "progress cancel");
    }
}
