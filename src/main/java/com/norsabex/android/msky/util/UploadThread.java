/*
 * A background thread that POSTs either a file or an in-memory byte body and reports the outcome
 * to a Handler. Each constructor stores its body and the context, then builds the URI from the
 * base address, session and client values from AppState and string resources, plus caller
 * parameters. run sends the body chunked as binary/octet-stream with 60-second timeouts and
 * ApnProxy settings, then posts message 1932 with the response text, or 1933, 1934 or 1935 in the
 * failure cases.
 */
package com.norsabex.android.msky.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.app.pro.R;
import com.norsabex.android.msky.net.ApnProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 上传文件线程类
 */
public final class UploadThread extends Thread {
	private Context context;
	private Handler handler;

	private URI uri;
	private File file;
	private ByteArrayOutputStream byteBody;

	/**
	 * 从字节数组创建线程
	 * 
	 * @param requestUri
	 * @param byteBody
	 * @param params
	 * @param context
	 * @param handler
	 */
	public UploadThread(final String requestUri, final ByteArrayOutputStream byteBody,
			final Map<String, String> params, final Context context,
			final Handler handler) {
		this.byteBody = byteBody;
		// context is set before buildUri runs because buildUri reads resource strings through it;
		// were it null, the exception would be caught and uri left null.
		this.context = context;
		this.handler = handler;

		// 创建URI
		uri = this.buildUri(requestUri, params);
	}

	/**
	 * 从File文件创建线程
	 * 
	 * @param requestUri
	 * @param file
	 * @param params
	 * @param context
	 * @param handler
	 */
	public UploadThread(final String requestUri, final File file,
			final Map<String, String> params, final Context context,
			final Handler handler) {
		this.file = file;
		this.context = context;
		this.handler = handler;

		// 创建URI
		uri = this.buildUri(requestUri, params);
	}

	/**
	 * URI拼接
	 * 
	 * @param requestUri
	 * @param params
	 * @return URI
	 */
	private URI buildUri(String requestUri, Map<String, String> params) {
		URI uri = null;
		try {
			StringBuffer url = new StringBuffer(requestUri);
			// rkey is the current time in milliseconds, so each built URI differs, and rcerttype
			// is always 0.
			url.append("?rsid=").append(AppState.getToken())
					.append("&rkey=").append(System.currentTimeMillis())
					.append("&rchannel=")
					.append(context.getString(R.string.rchannel))
					.append("&rcver=").append(context.getString(R.string.rcver))
					.append("&rpver=").append(context.getString(R.string.rpver))
					.append("&rcid=").append(AppState.loginState).append("&rcerttype=0");
			if(null!=params){
				for (Map.Entry<String, String> entry : params.entrySet()) {
					url.append("&").append(entry.getKey()).append("=")
							.append(URLEncoder.encode(entry.getValue()));
				}
			} 
			uri = new URI(url.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure, such as a malformed URI, yields null, which run reports as message
			// 1934.
			uri = null;
		}

		return uri;
	}

	@Override
	public final void run() {
		try {
			if (null == uri) {
				handler.sendEmptyMessage(1934);
				return;
			}
			HttpPost httpPost = new HttpPost(uri);
			// A file body takes precedence; with neither body set, the POST carries no entity.
			if (null != file) {
				//使用fileEntity
				FileEntity fileEntity = new FileEntity(file,
						"binary/octet-stream");

				fileEntity.setContentType("binary/octet-stream");
				fileEntity.setChunked(true);

				httpPost.setEntity(fileEntity);
			} else if (null != byteBody) {
				//字节数据封装成InputStreamEntity
				ByteArrayInputStream byteBodyInputStream = new ByteArrayInputStream(
						this.byteBody.toByteArray());
				@SuppressWarnings("deprecation")
				InputStreamEntity inputStreamEntity = new InputStreamEntity(
						byteBodyInputStream, -1);

				inputStreamEntity.setContentType("binary/octet-stream");
				inputStreamEntity.setChunked(true);

				httpPost.setEntity(inputStreamEntity);
			}

			HttpParams connParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(connParams, 60000);
			HttpConnectionParams.setSoTimeout(connParams, 60000);
			ApnProxy.applyProxy(connParams);

			HttpClient client = new DefaultHttpClient(connParams);

			try {
				HttpResponse httpResponse = client.execute(httpPost);
				int code = httpResponse.getStatusLine().getStatusCode();
				// Only status 200 counts as success: the body is read as UTF-8 into the "data"
				// bundle key and sent as message 1932, and any other status sends 1933.
				if (code == 200) {
					Message message = handler.obtainMessage(1932);

					String result = EntityUtils.toString(httpResponse.getEntity(),
							"UTF-8");
					Bundle data = new Bundle();
					data.putString("data", result);

					message.setData(data);
					message.sendToTarget();
				} else {
					handler.sendEmptyMessage(1933);
				}
			} finally {
				// The connection manager is shut down whether execute succeeds, returns an error
				// status or throws.
				client.getConnectionManager().shutdown();
			}
		} catch (Exception ex) {
			// Exceptions from entity setup, from execute or from reading the response all end in
			// message 1935.
			handler.sendEmptyMessage(1935);
			ex.printStackTrace();
		}
	}

}
