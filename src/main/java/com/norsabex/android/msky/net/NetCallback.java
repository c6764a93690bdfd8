package com.norsabex.android.msky.net;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Maps AsyncHttpClient results onto NetTask.processResult status codes.
 */
final class NetCallback extends AsyncHttpResponseHandler {
	final NetTask ownClass;
	private final String url;
	private final int requestId;

	NetCallback(NetTask paramNet, String url, int requestId) {
		this.ownClass = paramNet;
		this.url = url;
		this.requestId = requestId;

	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] content) {
		this.ownClass.processResult(1, content,
				this.url, this.requestId);
	}

	/**
	 * The error is dropped. A null body on failure is reported as what 5.
	 */
	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
		this.ownClass.processResult(4,
				content, this.url, this.requestId);
	}
}
