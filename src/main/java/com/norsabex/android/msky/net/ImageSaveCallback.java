package com.norsabex.android.msky.net;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.norsabex.android.msky.app.AppLog;

import org.apache.http.Header;

/**
 * 下载图片并缓存到本地的回调
 */
final class ImageSaveCallback extends BinaryHttpResponseHandler {

    private final String cacheKey;
    private final Message message;
    private final int arg1;
    private final Handler handler;
    final ImageDownloader owner;

    ImageSaveCallback(ImageDownloader owner, String url, Message message,
            int arg1, Handler handler) {
        super();
        this.owner = owner;
        this.cacheKey = url;
        this.message = message;
        this.arg1 = arg1;
        this.handler = handler;
    }

    /**
     * On success, what is 0 if the bytes were saved to the cache and -2 if saving failed. arg1
     * carries the caller's value either way.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        if (ImageDownloader.saveFile(cacheKey, response)) {
            message.what = 0;
        } else {
            message.what = -2;
        }
        message.arg1 = arg1;
        message.sendToTarget();
        AppLog.logDebug("ImageNet:onSuccess", message.what + "");
    }

    /**
     * A failure is sent through the handler as an empty what -1 message, so arg1 is not delivered.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        handler.sendEmptyMessage(-1);
        AppLog.logDebug("ImageNet:onFailure", error.getMessage());
    }
}
