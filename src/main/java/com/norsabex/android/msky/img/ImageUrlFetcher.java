/*
 * Glide loader that turns a file key into a getImage URL on the host from live_img_servicehost,
 * appending the session token, the current time, and channel and version strings from resources.
 */
package com.norsabex.android.msky.img;

import android.content.Context;

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;

/**
 * 图片地址获取类
 *
 */
final class ImageUrlFetcher extends BaseGlideUrlLoader<String> {

    private Context context;

    public ImageUrlFetcher(Context context) {
        super(context, ImageLoader.cache);
        // Keeps the application context rather than the context passed in, so the loader does not
        // hold on to that context.
        this.context = context.getApplicationContext();
    }

    // Glide 3.7 has no getId(model): the cache key is the URL built below.
    @Override
    protected final String getUrl(String fileKey, int width, int height) {
        StringBuilder url = new StringBuilder();
        url.append(context.getResources().getString(R.string.live_img_servicehost)).append("getImage?");
        url.append("filekey=").append(fileKey);
        url.append("&rsid=").append(AppState.getToken());
        url.append("&rkey=").append(System.currentTimeMillis());
        url.append("&rchannel=").append(context.getString(R.string.rchannel));
        url.append("&rcver=").append(context.getString(R.string.rcver));
        url.append("&rpver=").append(context.getString(R.string.rpver));
        // loginState is written with the fixed suffix directly after it.
        url.append("&rcid=").append(AppState.loginState).append("1701201");

        return url.toString();
    }

}
