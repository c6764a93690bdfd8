package com.norsabex.android.msky.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.b.a.f_2;
import com.b.a.k;

/**
 * 图片加载服务类
 *
 */
public final class ImageLoader {

    /**
     * Static, so every ImageLoader and every ImageUrlFetcher share this one instance.
     */
    static final com.b.a.b.c.h<com.b.a.b.c.d> cache = new com.b.a.b.c.h<com.b.a.b.c.d>(150);

    private final k<String> requestBuilder;
    private final com.b.a.b.d.a.d bitmapDisplayer;
    private final com.b.a.b.g<Bitmap> defaultOptions;
    /**
     * -1 means no placeholder is applied in display.
     */
    private int placeholderResId = -1;

    public ImageLoader(Context context) {
        ImageUrlFetcher urlFetcher = new ImageUrlFetcher(context);
        requestBuilder = f_2.b(context).a(urlFetcher);
        bitmapDisplayer = new com.b.a.b.d.a.d(f_2.a(context).b());
        defaultOptions = com.b.a.b.g.a;
    }

    /**
     * Each call builds a new request from filekey and binds it to imageView.
     */
    public final void display(String filekey, ImageView imageView) {
        com.b.a.b_2<String> request = requestBuilder.a(filekey).a((com.b.a.d.a.b_2) null).a(defaultOptions);
        if (placeholderResId != -1) {
            request.a(placeholderResId);
        }
        request.a(imageView);
    }

}
