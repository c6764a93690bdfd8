package com.norsabex.android.msky.activity.community;

import android.graphics.Bitmap;

import com.norsabex.android.msky.img.ImageCallback;

/**
 * Shows the loaded avatar; the key and position are ignored.
 */
final class AvatarImageCallback implements ImageCallback {
	final CommunityInfoActivity activity;

	AvatarImageCallback(CommunityInfoActivity paramCommunityInfoActivity) {
		this.activity = paramCommunityInfoActivity;
	}

	@Override
	public final void onImageLoaded(Bitmap paramBitmap, String paramString,
			int paramInt) {
		this.activity.avatarImage.setImageBitmap(paramBitmap);
	}
}
