/*
 * On the looper of the thread that built it, decodes the bytes a download stored under
 * ImageCache.BINARY_DATA_KEY when what is 0, and hands the bitmap, url and request code to the
 * callback.
 */
package com.norsabex.android.msky.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Handler 处理网络请求的二进制数据
 */
final class BinaryImageHandler extends Handler {

	private final ImageCallback listener;
	private final String url;
	private final int requestCode;

	BinaryImageHandler(ImageCallback listener, String url, int requestCode) {
		this.listener = listener;
		this.url = url;
		this.requestCode = requestCode;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			Bundle bundle = msg.getData();
			byte[] binaryData = bundle
					.getByteArray(ImageCache.BINARY_DATA_KEY);
			// Undecodable bytes pass a null bitmap on; a missing array throws here, and the
			// callback is skipped.
			try {
				Bitmap bitmap = BitmapFactory.decodeByteArray(binaryData, 0,
						binaryData.length);
				listener.onImageLoaded(bitmap, url, requestCode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
