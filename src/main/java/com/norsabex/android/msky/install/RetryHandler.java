/*
 * Reports a failed run to the caller as what 2 with arg1 1 on any message; once the run has ended,
 * sendResult makes this do nothing.
 */
package com.norsabex.android.msky.install;

import android.os.Handler;
import android.os.Message;

final class RetryHandler extends Handler {
	final InstallController owner;

	RetryHandler(InstallController installController) {
		this.owner = installController;
	}

	public final void handleMessage(Message msg) {
		owner.sendResult(2, owner.requestContext.getRequestId(), 1);
	}
}
