/*
 * Starts asynchronous image downloads with AsyncHttpClient. Each call uses a fresh client with the
 * APN proxy and the shared NetRequest timeout applied. Results go to callback objects that are
 * given the caller's Handler message, and saveFile writes bytes to a path after creating its
 * parent directory.
 */
package com.norsabex.android.msky.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.util.StringUtils;

import java.io.File;

public final class ImageDownloader {
	/**
	 * Splits the path into its parent directory and file name, creates the directory through
	 * StringUtils, then writes the bytes. Any exception is swallowed and reported as false.
	 */
	static boolean saveFile(String filePath, byte[] imgData) {
		boolean isSuccess = false;
		try {
			File imgFile = new File(filePath);
			String path = imgFile.getParent() + File.separator;
			String filename = imgFile.getName();
			if (StringUtils.createDirectory(path)) {
				isSuccess = StringUtils.writeFile(path + filename, imgData);
			}
		} catch (Exception e) {
		}
		return isSuccess;
	}
	
	/**
	 * @param url the address to download the image
	 * @param filePath
	 * @param handler
	 * @param lastmoditidate
	 */
	public final void downloadImage(String url, String filePath, Handler handler, String lastmoditidate) {
		AsyncHttpClient client = new AsyncHttpClient();
		Message msg = handler.obtainMessage();
		AppLog.logDebug("ImageNet:downLoadImage", url);
		ApnProxy.applyProxy(client);
		client.setTimeout(NetRequest.timeout);
		// The Message is obtained up front and handed to the callback together with lastmoditidate
		// and filePath; the request id passed is 0.
		client.get(url, new ImageBundleCallback(this,msg, 0,lastmoditidate,filePath, handler));
	}
	
	/**
	 * @param url
	 * @param filePath
	 * @param handler
	 * @param requestId
	 */
	public final void downloadImage(String url, String filePath, Handler handler,
			int requestId) {
		// A null or empty url does nothing at all, so the handler gets no message.
		if (!TextUtils.isEmpty(url)) {
			AsyncHttpClient client = new AsyncHttpClient();
			Message msg = handler.obtainMessage();
			AppLog.logDebug("ImageNet:downLoadImage", url);
			ApnProxy.applyProxy(client);
			client.setTimeout(NetRequest.timeout);
			client.get(url, new ImageSaveCallback(this, filePath, msg, requestId, handler));
		}
	}
}
