/*
 * Receives HttpFetcher result bundles for an ImageRequest and forwards them to ownerCallback,
 * either as image bytes with status 1 or as null with status 5.
 */
package com.norsabex.android.msky.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.app.AppLog;

final class ImageHandler extends Handler {
	final ImageRequest ownClass;

	ImageHandler(ImageRequest obj) {
		this.ownClass = obj;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle data = msg.getData();
		if (data != null) {
			int response = data.getInt("response");
			// A fetch that succeeded still needs bytes that decode as an image; anything else is
			// reported as 5, so the caller only ever sees 1 or 5.
			if (1 == response) {
				byte[] cancelled = data.getByteArray("response_data");
				if (ImageRequest.isValidImage(cancelled)) {
					cancelled = data.getByteArray("response_data");
					ownClass.ownerCallback(cancelled, response,
							data.getString("request_url"),
							data.getInt("requestid"));
				} else {
					ownClass.ownerCallback(null, 5,
							data.getString("request_url"),
							data.getInt("requestid"));
					AppLog.logError("GetImage.netHandler",
							"get error image.");
				}
			} else {
				AppLog.logError("GegImage.netHandler",
						"net response error.response code:" + response);
				ownClass.ownerCallback(null,
						5,
						data.getString("request_url"),
						data.getInt("requestid"));
			}
		} else {
			// Without a data bundle, the url and id are taken from the ImageRequest's own fields
			// instead.
			ownClass.ownerCallback(null, 5,
					ownClass.url, ownClass.requestId);
		}
	}
}
