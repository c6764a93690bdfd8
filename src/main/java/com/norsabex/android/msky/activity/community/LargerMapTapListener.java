/*
 * Implements PhotoViewAttacher's photo-tap callback for LargerMapActivity. The tapped view and the
 * tap coordinates are not used, so a tap anywhere on the photo acts the same.
 */
package com.norsabex.android.msky.activity.community;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A tap on the photo finishes the image viewer.
 */
final class LargerMapTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	final LargerMapActivity activity;

	LargerMapTapListener(LargerMapActivity largerMapActivity) {
		this.activity = largerMapActivity;
	}

	@Override
	public final void onPhotoTap(View view, float x, float y) {
		this.activity.finish();
	}
}
