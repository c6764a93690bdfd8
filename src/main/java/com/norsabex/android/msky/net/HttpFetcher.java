/*
 * Performs one blocking HTTP GET with Apache DefaultHttpClient and reports the outcome as a Bundle
 * instead of throwing. The "response" key holds a status: 1 with the body bytes under
 * "response_data" on HTTP 200, 4 with "http_error" for any other status, 2 for socket errors, 3
 * for connect or read timeouts, 5 for anything else, and 6 when cancelled is set. Each result also
 * echoes "requestid" and "request_url" so the receiver can match it to its request.
 */
package com.norsabex.android.msky.net;

import android.os.Bundle;

import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class HttpFetcher {
	private HttpPost post = null;
	private HttpGet get = null;
	private boolean cancelled = false;
	/**
	 * Timeouts in milliseconds: 90 s to connect and 60 s between reads.
	 */
	private int connectTimeout = 90000;
	private int soTimeout = 60000;

	/**
	 * Blocks until the whole body has been read; ImageFetchThread calls it on its own thread.
	 */
	public final Bundle fetch(String url, int requestid) {
		AppLog.logDebug("HttpNet.request", "url:" + url + ",requestid:"
				+ requestid);
		Bundle response = new Bundle();
		HttpClient httpClient = null;
		try {
			this.get = new HttpGet();
			URI httpUrl = new URI(url);
			this.get.setURI(httpUrl);
			HttpParams httpParameters = new BasicHttpParams();
			// A fixed proxy is set only when the network extra info is exactly "cmwap"; this path
			// does not consult ApnProxy.
			if ("cmwap".equals(StringUtils.getNetworkExtraInfo(AppState.appContext.getApplicationContext()))) {
				httpParameters.setParameter(ConnRoutePNames.DEFAULT_PROXY,
						new HttpHost("10.0.0.172", 80));
			}
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					this.connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParameters, this.soTimeout);
			httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpClient.execute(this.get);
			int code = httpResponse.getStatusLine().getStatusCode();
			if (code == HttpStatus.SC_OK) {
				response.putInt("response",
						1);
				ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
				InputStream inputStream = httpResponse.getEntity()
						.getContent();
				byte[] buffer = new byte[4096];
				int count;
				// Reads the entity in 4 KB chunks until end of stream, so the whole body is held
				// in memory.
				while ((count = inputStream.read(buffer)) != -1) {
					bytestream.write(buffer, 0, count);
				}
				byte[] returnbyte = bytestream.toByteArray();
				response.putByteArray("response_data", returnbyte);
				AppLog.logDebug("HttpNet.response", "byte data,len:"
						+ returnbyte.length);
				bytestream.close();
				inputStream.close();
			} else {
				response.putInt("response",
						4);
				response.putInt("http_error", code);
				AppLog.logError("HttpNet.httperror", String.valueOf(code));
			}
		} catch (SocketException e) {
			AppLog.logError("HttpNet.noconnect", e.toString());
			response.putInt("response",
					2);
		} catch (SocketTimeoutException e) {
			AppLog.logError("HttpNet.timeout", e.toString());
			// Both timeout exceptions map to 3. Java requires these specific catches to come
			// before the generic Exception catch, which maps everything else to 5.
			response.putInt("response", 3);
		} catch (ConnectTimeoutException e) {
			AppLog.logError("HttpNet.timeout", e.toString());
			response.putInt("response", 3);
		} catch (Exception e) {
			AppLog.logError("HttpNet.error", e.toString());
			response.putInt("response", 5);
		} finally {
			if (this.get != null) {
				this.get = null;
			}
			if (httpClient != null) {
				// A new client is built for each call, and shutting down its connection manager
				// releases its connections whether or not the request succeeded.
				httpClient.getConnectionManager().shutdown();
			}
		}
		// This check runs after the request, so a cancelled fetch still does the network work but
		// reports 6, overriding any earlier status.
		if (cancelled) {
			response.putInt("response", 6);
		}
		response.putInt("requestid", requestid);
		response.putString("request_url", url);
		return response;
	}
}
