/*
 * Runs on a worker thread to fetch a head photo. It wraps a request in a body envelope, serializes
 * it to JSON with Gson, encrypts it, posts it to the gethead endpoint under base_url2 and parses
 * the JSON reply. When data comes back, it saves the data to filePath and posts the bitmap decoded
 * from that file to the handler. The handler is messaged only for HTTP 200 with non-empty data;
 * any other status or any exception ends the run with no message.
 */
package com.norsabex.android.msky.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.c2s.C2sBodyWrap;
import cn.hx.msky.mob.p1.c2s.param.C2sHeadPhoto;
import cn.hx.msky.mob.p1.s2c.data.S2cHeadPhoto;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.util.HttpEntityUtil;
import com.norsabex.android.msky.util.SecureCrypto;
import com.norsabex.android.msky.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.net.URI;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 头像下载类
 */
final class HeadPhotoDownloader implements Runnable {
	private final String filePath;
	private final Handler handler;

	HeadPhotoDownloader(String filePath, Handler handler) {
		this.filePath = filePath;
		this.handler = handler;
	}

	@Override
	public void run() {
		Bundle data = new Bundle();

		C2sHeadPhoto req = new C2sHeadPhoto();
		req.setIsOther(0);

		C2sBodyWrap c2sBodyWrap = new C2sBodyWrap();
		c2sBodyWrap.init();
		c2sBodyWrap.setRname("gethead");
		c2sBodyWrap.setRpid("200107");
		c2sBodyWrap
				.setRkey(String.valueOf(System.currentTimeMillis()));
		c2sBodyWrap.setRparams(req);

		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		String strjson = gson.toJson(c2sBodyWrap);
		try {
			HttpPost httpRequest = new HttpPost();
			httpRequest.setURI(new URI(AppState.appContext
					.getApplicationContext().getResources()
					.getString(R.string.base_url2)
					+ "gethead?encrypt=1"));
			httpRequest.addHeader("Accept-Encoding", "gzip");

			// The encrypted string is sent as UTF-8 bytes; length -1 marks the entity length as
			// unknown, and the entity is sent chunked.
			byte[] all = SecureCrypto.encrypt(strjson).getBytes("UTF-8");
			ByteArrayInputStream content = new ByteArrayInputStream(all);

			InputStreamEntity he = new InputStreamEntity(content, -1);
			he.setContentType("binary/octet-stream");
			he.setChunked(true);

			httpRequest.setEntity(he);

			// 设置请求代理
			HttpParams param = new BasicHttpParams();
			String connName = StringUtils
					.getNetworkExtraInfo(AppState.appContext
							.getApplicationContext());
			// A fixed proxy is used only when the network's extra info equals this string.
			if ("cmwap".equals(connName)) {
				HttpHost proxy = new HttpHost("10.0.0.172", 80);
				param.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}
			// Connect timeout is 20 s and read timeout is 50 s.
			HttpConnectionParams.setConnectionTimeout(param, 20 * 1000);
			HttpConnectionParams.setSoTimeout(param, 50 * 1000);
			HttpClient client = new DefaultHttpClient(param);
			HttpResponse resp = client.execute(httpRequest);

			if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = HttpEntityUtil.readString(resp.getEntity());
				S2cHeadPhoto headPhoto = gson.fromJson(result,
						S2cHeadPhoto.class);
				if (headPhoto != null) {
					// If getData returns null, this throws NullPointerException, which the empty
					// catch swallows.
					if (headPhoto.getData().length > 0) {
						// saveFile writes nothing if filePath already exists, so in that case the
						// bitmap below comes from the existing file.
						ImageCache.saveFile(filePath, headPhoto.getData());
						data.putString("data", result);
						// If the file cannot be decoded, obj is null and FetchHandler drops the
						// message.
						Bitmap bitmap = BitmapFactory.decodeFile(filePath);
						Message msg = handler.obtainMessage();
						msg.obj = bitmap;
						handler.sendMessage(msg);
					}
				}
			}
		} catch (Exception ignore) {

		}
	}

}
