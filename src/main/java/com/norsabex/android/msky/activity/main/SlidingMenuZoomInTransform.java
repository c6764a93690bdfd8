package com.norsabex.android.msky.activity.main;

import android.graphics.Canvas;

/**
 * 内容页缩小动画
 */
final class SlidingMenuZoomInTransform implements
		com.reside.slidingmenu.lib.g {

	final MainActivity activity;

	SlidingMenuZoomInTransform(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Canvas canvas, float percentOpen) {
		float scale = (float) (percentOpen * 0.25 + 0.75);
		canvas.scale(
				scale,
				scale,
				-canvas.getWidth() / 2,
				canvas.getHeight() / 2);
	}
}
