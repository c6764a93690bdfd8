/*
 * Handles an image download from android-async-http and passes the bytes on. On success it puts
 * the bytes into a Bundle under dataKey on the caller's Message, sends it, and then gives them to
 * ImageDownloader.saveFile under cacheKey. On failure it sends -1 on the handler instead.
 */
package com.norsabex.android.msky.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.norsabex.android.msky.app.AppLog;

import org.apache.http.Header;

final class ImageBundleCallback extends BinaryHttpResponseHandler {

    private final Message message;
    private final int arg;
    private final String dataKey;
    private final String cacheKey;
    private final Handler handler;
    final ImageDownloader owner;

    ImageBundleCallback(
            ImageDownloader owner, 
            Message message, 
            int arg,
            String dataKey, 
            String cacheKey, 
            Handler handler) {
        super();
        this.owner = owner;
        this.message = message;
        this.arg = 0;
        this.dataKey = dataKey;
        this.cacheKey = cacheKey;
        this.handler = handler;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        message.what = 0;
        message.arg1 = arg;
        Bundle bundle = new Bundle();
        bundle.putByteArray(dataKey, response);
        // Sent before saveFile runs, so the receiver gets the bytes whatever the save returns.
        message.setData(bundle);
        message.sendToTarget();
        AppLog.logDebug("ImageNet:onSuccess", message.what + "");
        ImageDownloader.saveFile(cacheKey, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        handler.sendEmptyMessage(-1);
        AppLog.logDebug("ImageNet:onFailure", error.getMessage());
    }

}
