/*
 * Takes a loaded bitmap and sets it on CommunityInfoActivity's avatar image view. The cache key
 * and position arguments are not used.
 */
package com.norsabex.android.msky.activity.community;

import android.graphics.Bitmap;

import com.norsabex.android.msky.img.ImageCallback;

final class AvatarImageCallback implements ImageCallback {
	final CommunityInfoActivity activity;

	AvatarImageCallback(CommunityInfoActivity communityInfoActivity) {
		this.activity = communityInfoActivity;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String paramString,
			int paramInt) {
		this.activity.avatarImage.setImageBitmap(bitmap);
	}
}
