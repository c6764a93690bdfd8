/*
 * Canvas transform for the sliding menu that scales the content from 75% when closed to 100% when
 * fully open.
 */
package com.norsabex.android.msky.activity.main;

import android.graphics.Canvas;

import com.reside.slidingmenu.lib.SlidingMenu;

/**
 * 内容页缩小动画
 */
final class SlidingMenuZoomInTransform implements
		SlidingMenu.CanvasTransformer {

	final MainActivity activity;

	SlidingMenuZoomInTransform(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void transformCanvas(Canvas canvas, float percentOpen) {
		// For example, percentOpen 0.5 gives 0.875; the pivot sits half the canvas width to the
		// left of it, at mid-height.
		float scale = (float) (percentOpen * 0.25 + 0.75);
		canvas.scale(
				scale,
				scale,
				-canvas.getWidth() / 2,
				canvas.getHeight() / 2);
	}
}
