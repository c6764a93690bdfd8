/*
 * Fetches one image on a background thread and reports it to a caller's Handler. requestImage
 * stores the callback and url, then starts an ImageFetchThread. ImageHandler receives the result
 * and calls ownerCallback, which sends a Message whose what is the status and whose data holds
 * requestid and, when present, response_data.
 */
package com.norsabex.android.msky.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.util.BitmapTools;

public final class ImageRequest {
	int requestId = -1;
	Handler callback = null;
	String url = null;
	/**
	 * Created along with the ImageRequest, so it is bound to the looper of the thread that
	 * constructs this object.
	 */
	Handler handler = new ImageHandler(this);

	/**
	 * Passes the result on to the caller's handler.
	 */
	final void ownerCallback(byte[] data, int what, String url, int id) {
		if (this.callback != null) {
			Message msg = this.callback.obtainMessage();
			msg.what = what;
			Bundle bundle = new Bundle();
			bundle.putInt("requestid", id);
			if (data != null) {
				bundle.putByteArray("response_data", data);
			}
			msg.setData(bundle);
			this.callback.sendMessage(msg);
		}
	}

	/**
	 * True only when BitmapTools returns dimensions; null data or any thrown exception gives
	 * false.
	 */
	static boolean isValidImage(byte[] data) {
		try {
			boolean isImage = false;
			if (data != null && BitmapTools.getImageDimensionFromBytes(data) != null) {
				isImage = true;
			}
			return isImage;
		} catch (Exception e) {
			return false;
		}
	}

	public final void requestImage(String url, Handler callBack) {
		this.callback = callBack;
		this.url = url;
		// The id is fixed at 5 for every call; callers get it back under requestid.
		requestId = 5;
		Bundle request = new Bundle();
		request.putString("request_url", url);
		request.putInt("requestid", 5);
		request.putInt("request_type", 2);

		( new ImageFetchThread(this, request)).start();
	}
}
