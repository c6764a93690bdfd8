package com.norsabex.android.msky.activity.community;

/**
 * Calling a() finishes the image viewer.
 */
final class LargerMapTapListener implements uk.co.senab.photoview.j {
	final LargerMapActivity activity;

	LargerMapTapListener(LargerMapActivity paramLargerMapActivity) {
		this.activity = paramLargerMapActivity;
	}

	@Override
	public final void a() {
		this.activity.finish();
	}
}
