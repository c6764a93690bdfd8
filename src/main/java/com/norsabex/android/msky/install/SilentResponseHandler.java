/*
 * Handles replies for InstallController.start without any dialog, toast or progress handling. Only
 * what 1 with pret 1, a response_data bundle whose perrcode is 0, and the current request id is
 * passed on through sendResponse. Every other reply is dropped, so the caller gets no failure
 * message.
 */
package com.norsabex.android.msky.install;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class SilentResponseHandler extends Handler {

	final InstallController owner;

	SilentResponseHandler(InstallController installController) {
		this.owner = installController;
	}

	public final void handleMessage(Message msg) {
		int what = msg.what;
		Bundle data = msg.getData();
		int ret = data.getInt("pret");
		int requestId = data.getInt("requestid");
		if (what == 1 && ret == 1) {
			Bundle responseData = data.getBundle("response_data");
			if (responseData != null && responseData.getInt("perrcode") == 0
					&& requestId == owner.requestContext.getRequestId())
				owner.sendResponse(requestId, responseData);

		}
	}
}
