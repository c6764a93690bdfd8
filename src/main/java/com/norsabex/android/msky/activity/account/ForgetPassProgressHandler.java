/*
 * Handler for ForgetPassActivity that only writes a debug log entry reading "progress cancel" for
 * each message; the message itself is not read.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.app.AppLog;

final class ForgetPassProgressHandler extends Handler {
	final ForgetPassActivity activity;

	ForgetPassProgressHandler(ForgetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		AppLog.logDebug("ForgetPassActivity.progressHandler", "progress cancel");

	}

}
