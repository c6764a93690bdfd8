/*
 * Runs one HttpFetcher GET on its own thread, using the url and request id from the request
 * Bundle. It then posts the result Bundle to the owning ImageRequest's handler, so ImageHandler
 * processes it on that handler's thread.
 */
package com.norsabex.android.msky.net;

import android.os.Bundle;
import android.os.Message;

final class ImageFetchThread extends Thread {
	final ImageRequest ownClass;
	private Bundle request = null;

	public ImageFetchThread(ImageRequest cNet, Bundle par) {
		this.ownClass = cNet;
		this.request = par;
	}

	@Override
	public final void run() {
		HttpFetcher fetcher = new HttpFetcher();
		Bundle response = fetcher.fetch(request.getString("request_url"),
				request.getInt("requestid"));
		Message msg = ownClass.handler.obtainMessage();
		msg.setData(response);
		ownClass.handler.sendMessage(msg);
	}
}
