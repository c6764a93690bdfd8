/*
 * Shows or hides the brush preview as the thumb slider starts and moves, and passes the slide
 * fraction to the activity to resize the brush.
 */
package com.norsabex.android.msky.activity.mosaic;

import com.norsabex.android.msky.view.PanelSlideListener;

/**
 * Adjusts the brush size from the thumb slider.
 */
final class BrushSeekListener implements PanelSlideListener {
	final MosaicActivity activity;

	BrushSeekListener(MosaicActivity ac) {
		activity = ac;
	}

	@Override
	public final void onSlideStart() {
		// The preview goes off when a drag begins and comes back on with the first onSlide call.
		activity.mosaicView.showBrushPreview = false;
		activity.mosaicView.invalidate();
	}

	@Override
	public final void onSlide(float percent) {
		activity.mosaicView.showBrushPreview = true;
		activity.updateBrushSize(percent);
	}
}
