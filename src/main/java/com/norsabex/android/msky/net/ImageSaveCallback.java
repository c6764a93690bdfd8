/*
 * Downloads an image with android-async-http and stores it through ImageDownloader.saveFile under
 * the URL, which serves as cacheKey. The bytes are not put into the Message. The caller's Message
 * gets what 0 when the save succeeds and -2 when it does not, while a failed request sends -1 on
 * the handler. Each instance stays in IN_FLIGHT from construction until one of the two callbacks
 * runs.
 */
package com.norsabex.android.msky.net;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.norsabex.android.msky.app.AppLog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.Header;

/**
 * 下载图片并缓存到本地的回调
 */
final class ImageSaveCallback extends BinaryHttpResponseHandler {

    /** android-async-http 1.4.4 holds its handler weakly until the reply is handled; keep it till then. */
    private static final Set<ImageSaveCallback> IN_FLIGHT = Collections.synchronizedSet(new HashSet<ImageSaveCallback>());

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
        IN_FLIGHT.add(this);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // Removed first, so the instance leaves the set even if saving throws.
        IN_FLIGHT.remove(this);
        if (ImageDownloader.saveFile(cacheKey, response)) {
            message.what = 0;
        } else {
            message.what = -2;
        }
        message.arg1 = arg1;
        message.sendToTarget();
        AppLog.logDebug("ImageNet:onSuccess", message.what + "");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        IN_FLIGHT.remove(this);
        handler.sendEmptyMessage(-1);
        AppLog.logDebug("ImageNet:onFailure", error.getMessage());
    }
}
