package com.norsabex.android.msky.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Handler 处理网络请求的二进制数据解码
 */
final class DecodingImageHandler extends Handler {

	private final ImageCallback listener;
	private final String url;
	private final int requestCode;

	DecodingImageHandler(ImageCallback listener, String url, int requestCode) {
		this.listener = listener;
		this.url = url;
		this.requestCode = requestCode;
	}

	@Override
	public void handleMessage(Message msg) {
		// A success message is decoded and rounded, and rounding recycles the decoded bitmap. If
		// decoding fails, roundBitmap throws and the listener is called with null.
		if (msg.what == 0) {
			Bundle bundle = msg.getData();
			byte[] binaryData = bundle
					.getByteArray(ImageCache.BINARY_DATA_KEY);
			Bitmap bitmap = null;
			try {
				bitmap = BitmapFactory.decodeByteArray(binaryData, 0,
						binaryData.length);
				bitmap = BitmapUtil.roundBitmap(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
				bitmap = null;
			}
			listener.onImageLoaded(bitmap, url, requestCode);
		} else if (msg.what == -1) {
			listener.onImageLoaded(null, url, requestCode);
		}
	}
}
