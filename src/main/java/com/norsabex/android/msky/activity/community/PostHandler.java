/*
 * Decodes the file at PostActivity's imagePath whenever any message arrives, on the UI thread, and
 * shows it in the activity's photo view. A decode that throws or returns null leaves the current
 * image unchanged.
 */
package com.norsabex.android.msky.activity.community;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

final class PostHandler extends Handler {
	final PostActivity activity;

	PostHandler(PostActivity postActivity) {
		activity = postActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeFile(this.activity.imagePath);
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		if (bitmap != null)
			this.activity.photoView.setImageBitmap(bitmap);
	}
}
