/*
 * Closes the password-change screen on any message it receives, ignoring the message code and
 * data.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;

final class ModifyPasswdFinishHandler extends Handler {
	final ModifyPasswdActivity activity;

	ModifyPasswdFinishHandler(ModifyPasswdActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		activity.finish();
	}
}
