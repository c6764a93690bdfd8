/*
 * Exchanges a WeChat authorization code for a login result on a background thread and reports back
 * through a Handler. run builds the access-token URL, and fetchUrl performs one GET with a client
 * from newHttpClient. ResponseParser.gson parses the JSON body into WXLoginBean. A parsed bean
 * reaches the handler as obj of message 11001, while a missing body or a parse error sends an
 * empty message 11000. Start the thread with start, not run, so the network call stays off the
 * caller's thread.
 */
package com.norsabex.android.msky.net;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.bean.WXLoginBean;
import com.norsabex.android.msky.parser.ResponseParser;

import java.security.KeyStore;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public final class WxLoginThread extends Thread {

	private String authCode;
	private Handler handler;

	public WxLoginThread(String authCode, Handler handler) {
		this.authCode = authCode;
		this.handler = handler;
	}

	/**
	 * Returns the body only for HTTP 200; any other status or any exception gives null, which run
	 * treats as failure. The client is built per call, and its connection manager is shut down in
	 * finally to release its connections.
	 */
	private String fetchUrl(String url) {
		String result = null;
		DefaultHttpClient httpClient = null;
		try {
			httpClient = newHttpClient();
			HttpResponse response = httpClient.execute(new HttpGet(url));
			int iStatus = response.getStatusLine().getStatusCode();
			if (iStatus == 200) {
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return result;
	}

	private DefaultHttpClient newHttpClient() {
		DefaultHttpClient client = null;
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			trustStore.load(null, null);

			SSLSocketFactory sf = new SystemTrustSocketFactory(this, trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			// Connect and read timeouts are both 6000 ms, so a stalled server ends in an exception
			// and a null result instead of blocking the thread.
			HttpConnectionParams.setConnectionTimeout(params, 6000);
			HttpConnectionParams.setSoTimeout(params, 6000);

			// 注册http和https的scheme
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			client = new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			// Any setup failure falls back to a DefaultHttpClient with its default scheme registry
			// and parameters, so the 6000 ms timeouts are not set.
			client = new DefaultHttpClient();
		}
		return client;
	}

	@Override
	public void run() {
		// The WeChat API's address is a setting (string wx_api_url)
		String url = AppState.appContext.getString(R.string.wx_api_url) + "sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
				+ authCode + "&grant_type=authorization_code";
		String json = fetchUrl(url);
		if (json == null) {
			handler.sendEmptyMessage(11000);
			return;
		}
		WXLoginBean bean;
		try {
			bean = ResponseParser.gson.fromJson(json, WXLoginBean.class);
		} catch (RuntimeException e) {
			handler.sendEmptyMessage(11000);
			return;
		}
		Message msg = handler.obtainMessage();
		msg.obj = bean;
		msg.what = 11001;
		msg.sendToTarget();
	}
}
