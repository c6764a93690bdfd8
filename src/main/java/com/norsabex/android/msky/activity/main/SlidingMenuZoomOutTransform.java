/*
 * Canvas transform for the sliding menu that shrinks the content from full size when closed to 75%
 * when fully open.
 */
package com.norsabex.android.msky.activity.main;

import android.graphics.Canvas;

import com.reside.slidingmenu.lib.SlidingMenu;

/**
 * 内容页扩大动画
 */
final class SlidingMenuZoomOutTransform implements SlidingMenu.CanvasTransformer {

	final MainActivity activity;

	SlidingMenuZoomOutTransform(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void transformCanvas(Canvas canvas, float percentOpen) {
		// For example, percentOpen 0.4 gives 0.9, scaled about the left edge at mid-height.
		float scale = (float) (1 - percentOpen * 0.25);
		canvas.scale(scale, scale, 0, canvas.getHeight() / 2);
	}
}
