/*
 * Shows images identified by file keys in ImageViews through Glide. The constructor binds a
 * request manager to ImageUrlFetcher, which turns each key into a URL. display loads the key
 * without animation through a no-op transformation, adding a placeholder only when
 * placeholderResId is not -1.
 */
package com.norsabex.android.msky.img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;

/**
 * 图片加载服务类
 *
 */
public final class ImageLoader {

    /**
     * Shared with every ImageUrlFetcher; it holds up to 150 built URLs, which BaseGlideUrlLoader
     * checks before calling getUrl.
     */
    static final ModelCache<String, GlideUrl> cache = new ModelCache<String, GlideUrl>(150);

    private final RequestManager.ImageModelRequest<String> requestBuilder;
    private final CenterCrop bitmapDisplayer;
    private final Transformation<GifBitmapWrapper> defaultOptions;
    private int placeholderResId = -1;

    public ImageLoader(Context context) {
        ImageUrlFetcher urlFetcher = new ImageUrlFetcher(context);
        requestBuilder = Glide.with(context).using(urlFetcher);
        bitmapDisplayer = new CenterCrop(Glide.get(context).getBitmapPool());
        // UnitTransformation returns the resource unchanged.
        defaultOptions = UnitTransformation.get();
    }

    public final void display(String filekey, ImageView imageView) {
        // The null animation factory of the old API meant no animation.
        DrawableRequestBuilder<String> request = requestBuilder.load(filekey).dontAnimate().transform(defaultOptions);
        if (placeholderResId != -1) {
            request.placeholder(placeholderResId);
        }
        request.into(imageView);
    }

}
