/*
 * Puts a loaded full-size picture into LargerMapActivity's photo view and resizes the view from
 * two values read out of the activity's imageUrl. The callback's key and position are not used.
 */
package com.norsabex.android.msky.activity.community;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.norsabex.android.msky.img.ImageCallback;
import com.norsabex.android.msky.util.StringUtils;

final class LargerMapImageCallback implements ImageCallback {
	final LargerMapActivity activity;

	LargerMapImageCallback(LargerMapActivity largerMapActivity) {
		this.activity = largerMapActivity;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String paramString,
			int paramInt) {
		this.activity.photoView.setImageBitmap(bitmap);
		// Index 1 becomes the height and index 0 the width. A height at or below screenHeight is
		// raised to screenHeight; e.g. 800 on a 1280 screen gives 1280, while 2000 stays 2000.
		int i = StringUtils.getSizeFromFileName(
				this.activity, this.activity.imageUrl)[1];
		int j = StringUtils.getSizeFromFileName(
				this.activity, this.activity.imageUrl)[0];
		ViewGroup.LayoutParams layoutParams = this.activity.photoView
				.getLayoutParams();
		layoutParams.width = j;
		if (i <= this.activity.screenHeight)
			layoutParams.height = this.activity.screenHeight;
		else
			layoutParams.height = i;
		this.activity.photoView.setLayoutParams(layoutParams);
	}
}
