package com.norsabex.android.msky.activity.community;

import android.graphics.Bitmap;
import android.view.View;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.img.ImageCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * Receives an avatar download and pushes it into every visible row that asked for the same key.
 */
final class ReplyImageCallback implements ImageCallback {
	final PostDetailsAdapter adapter;

	ReplyImageCallback(PostDetailsAdapter paramPostDetailsAdapter) {
		this.adapter = paramPostDetailsAdapter;
	}

	@Override
	public final void onImageLoaded(Bitmap paramBitmap, String key,
			int paramInt2) {
		// Cached first so rows bound later hit the cache instead of downloading again.
		this.adapter.bitmapCache.put(key, new SoftReference(paramBitmap));
		this.adapter.currentPositions = ((ArrayList) this.adapter.pendingPositions.get(key));
		for (int i = 0; i < this.adapter.currentPositions.size(); i++) {
			int position = this.adapter.currentPositions.get(i).intValue();
			// Returns null when the row has scrolled off or been rebound to another position; such
			// rows are skipped.
			View localView = this.adapter.activity.replyListView.findViewWithTag(position);
			if (localView != null)
				((ReplyViewHolder) localView.getTag(R.id.level))
						.avatarView.setImageBitmap(paramBitmap);
		}
		// Clearing the key lets a later miss start a new download.
		this.adapter.pendingPositions.remove(key);
		if (paramBitmap == null)
			this.adapter.pendingPositions.remove(key);
	}
}
