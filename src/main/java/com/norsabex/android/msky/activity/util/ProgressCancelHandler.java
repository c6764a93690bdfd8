/*
 * A Handler that writes the same "progress cancel" debug line for every message, whatever its what
 * code or data.
 */
package com.norsabex.android.msky.activity.util;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.app.AppLog;

/**
 * 进度取消处理。
 *
 */
final class ProgressCancelHandler extends Handler
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.MoreFunctionActivity}
	 */
	ProgressCancelHandler(MoreFunctionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		AppLog.logDebug("AcceptFriendInvite.acceptProgressHandler", "progress cancel");
	}

	private final MoreFunctionActivity activity;
}
