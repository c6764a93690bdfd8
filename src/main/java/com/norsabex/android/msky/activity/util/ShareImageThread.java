/*
 * Background download of the page's share image: it fetches activity.imageUrl with 3-second
 * connect and read timeouts, decodes it, re-encodes it as PNG, stores the Base64 text under
 * "share_image" and sends message 111 to shareHandler. Failure stores null under the same key and
 * sends the same message, so the handler gets one signal either way and must read the stored value
 * to tell the outcomes apart.
 */
package com.norsabex.android.msky.activity.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.Base64Codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 获取图片数据
final class ShareImageThread extends Thread {
	final WebViewActivity activity;

	ShareImageThread(WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		Bitmap bitmap;
		ByteArrayOutputStream baos = null;
		HttpURLConnection conn = null;
		InputStream is = null;

		try {

			URL myImageURL = new URL(this.activity.imageUrl);
			conn = (HttpURLConnection) myImageURL.openConnection();
			conn.setConnectTimeout(3 * 1000);
			conn.setReadTimeout(3 * 1000);
			conn.setInstanceFollowRedirects(true);
			is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			baos = new ByteArrayOutputStream();
			// decodeStream returns null for data it cannot decode; compress then throws, and the
			// catch below records the null image.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			bitmap.recycle();
			String imageData = Base64Codec.encode(baos.toByteArray());
			PreferenceData.putMQString(this.activity.activityContext, "share_image", imageData);
			this.activity.shareHandler.sendEmptyMessage(111);
		} catch (Exception e) {
			e.printStackTrace();
			PreferenceData.putMQString(this.activity.activityContext, "share_image", null);
			this.activity.shareHandler.sendEmptyMessage(111);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
