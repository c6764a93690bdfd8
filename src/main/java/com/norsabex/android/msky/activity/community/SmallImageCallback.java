/*
 * Completes a reply's small picture download for PostDetailsAdapter by caching the bitmap under
 * its path key. If the row tagged with the download's position is on screen, its picture is made
 * visible and given the bitmap.
 */
package com.norsabex.android.msky.activity.community;

import android.graphics.Bitmap;
import android.view.View;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.img.ImageCallback;

import java.lang.ref.SoftReference;

final class SmallImageCallback implements ImageCallback {
	final PostDetailsAdapter adapter;

	SmallImageCallback(PostDetailsAdapter postDetailsAdapter) {
		this.adapter = postDetailsAdapter;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String key,
			int paramInt2) {
		this.adapter.bitmapCache.put(key, new SoftReference(bitmap));
		View view = this.adapter.activity.replyListView
				.findViewWithTag(paramInt2);
		if (view != null) {
			((ReplyViewHolder) view.getTag(R.id.level)).imageView
					.setVisibility(View.VISIBLE);
			((ReplyViewHolder) view.getTag(R.id.level)).imageView
					.setImageBitmap(bitmap);
		}
	}
}
