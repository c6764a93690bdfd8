/*
 * Completes a deduplicated avatar download for PostDetailsAdapter. It caches the bitmap under its
 * path key, sets it on each waiting row still on screen, and then drops the key's waiting list, so
 * a later cache miss starts a new download.
 */
package com.norsabex.android.msky.activity.community;

import android.graphics.Bitmap;
import android.view.View;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.img.ImageCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

final class ReplyImageCallback implements ImageCallback {
	final PostDetailsAdapter adapter;

	ReplyImageCallback(PostDetailsAdapter postDetailsAdapter) {
		this.adapter = postDetailsAdapter;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String key,
			int paramInt2) {
		this.adapter.bitmapCache.put(key, new SoftReference(bitmap));
		this.adapter.currentPositions = ((ArrayList) this.adapter.pendingPositions.get(key));
		for (int i = 0; i < this.adapter.currentPositions.size(); i++) {
			int position = this.adapter.currentPositions.get(i).intValue();
			// A waiting position with no view currently tagged with it gives null and is skipped.
			View view = this.adapter.activity.replyListView.findViewWithTag(position);
			if (view != null)
				((ReplyViewHolder) view.getTag(R.id.level))
						.avatarView.setImageBitmap(bitmap);
		}
		this.adapter.pendingPositions.remove(key);
		if (bitmap == null)
			this.adapter.pendingPositions.remove(key);
	}
}
