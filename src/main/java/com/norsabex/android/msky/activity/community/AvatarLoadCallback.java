/*
 * Callback passed to the avatar download; it puts whatever bitmap it receives into the post
 * details avatar view as is, without the rounding applied to an immediately available avatar.
 */
package com.norsabex.android.msky.activity.community;

import android.graphics.Bitmap;

import com.norsabex.android.msky.img.ImageCallback;

final class AvatarLoadCallback implements ImageCallback {

	final PostDetailsActivity activity;

	AvatarLoadCallback(PostDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String imageUrl, int b) {
		activity.avatarView.setImageBitmap(bitmap);
	}

}
