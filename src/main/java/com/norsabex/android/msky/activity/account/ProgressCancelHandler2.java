/*
 * Handles any message by writing one debug log line only; it changes no activity state and stops
 * no pending request.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.app.AppLog;

final class ProgressCancelHandler2 extends Handler
{
	final RegistActivity activity; 
	
	ProgressCancelHandler2(RegistActivity registActivity) 
    {
		this.activity = registActivity;
    }

	public final void handleMessage(Message msg)
	{
		AppLog.logDebug("XMPPPROCESS.acceptProgressHandler", "progress cancel");
	}
}
