package com.norsabex.android.msky.util;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.app.AppLog;

final class ShareProgressHandler extends Handler {
	final ShareTwitterUtil owner;

	ShareProgressHandler(ShareTwitterUtil shareTwitterUtil) {
		this.owner = shareTwitterUtil;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.owner.loading = false;
		AppLog.logDebug("shareTwwiter.acceptProgressHandler", "progress cancel");
	}
}
