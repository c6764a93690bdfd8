package com.norsabex.android.msky.activity.community;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the preview from imagePath on any message.
 */
final class PostHandler extends Handler {
	final PostActivity activity;

	PostHandler(PostActivity paramPostActivity) {
		activity = paramPostActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		Bitmap localBitmap;
		try {
			// Decoding runs on this handler's thread; a failed or null decode leaves the preview
			// unchanged.
			localBitmap = BitmapFactory.decodeFile(this.activity.imagePath);
		} catch (Exception e) {
			e.printStackTrace();
			localBitmap = null;
		}
		if (localBitmap != null)
			this.activity.photoView.setImageBitmap(localBitmap);
	}
}
