/*
 * Hands the bitmap that HeadPhotoDownloader posts in msg.obj, with the stored url and request
 * code, to the callback on the creating thread's looper; messages without an object are dropped.
 */
package com.norsabex.android.msky.img;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * handler 接收网络异步请求的图片数据
 */
final class FetchHandler extends Handler {

	private final ImageCallback listener;
	private final String url;
	private final int requestCode;

	FetchHandler(ImageCallback listener, String url, int requestCode) {
		this.listener = listener;
		this.url = url;
		this.requestCode = requestCode;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			Bitmap bitmap = (Bitmap) msg.obj;
			listener.onImageLoaded(bitmap, url, requestCode);
		}
	}
}
