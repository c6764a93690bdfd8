/*
 * Forwards an AsyncHttpClient reply to its NetTask as status 1 on success or 4 on failure, along
 * with the url and request id it was built with. The static IN_FLIGHT set keeps each callback
 * strongly reachable from construction until either result method runs.
 */
package com.norsabex.android.msky.net;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.Header;

/**
 * Maps AsyncHttpClient results onto NetTask.processResult status codes.
 */
final class NetCallback extends AsyncHttpResponseHandler {
	/** android-async-http 1.4.4 holds its handler weakly until the reply is handled; keep it till then. */
	private static final Set<NetCallback> IN_FLIGHT = Collections.synchronizedSet(new HashSet<NetCallback>());
	final NetTask ownClass;
	private final String url;
	private final int requestId;

	NetCallback(NetTask net, String url, int requestId) {
		this.ownClass = net;
		this.url = url;
		this.requestId = requestId;
		// Registered while NetTask passes it to post, before any reply can arrive; it is removed
		// in whichever of onSuccess or onFailure fires.
		IN_FLIGHT.add(this);

	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] content) {
		IN_FLIGHT.remove(this);
		this.ownClass.processResult(1, content,
				this.url, this.requestId);
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
		IN_FLIGHT.remove(this);
		// Failure bodies are passed on as well; a null body here makes processResult report 5
		// instead of 4.
		this.ownClass.processResult(4,
				content, this.url, this.requestId);
	}
}
