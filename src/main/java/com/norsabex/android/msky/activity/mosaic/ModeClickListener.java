/*
 * Handles taps on the two mode buttons. It highlights the tapped button, clears the other button's
 * background, sets the shared static paint mode, and rebuilds the view's paint from the current
 * brush width and the scaled bitmap.
 */
package com.norsabex.android.msky.activity.mosaic;

import android.graphics.Paint;
import android.view.View;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.util.gesture.MosaicPaints;

/**
 * Switches between the two mosaic paint modes.
 */
final class ModeClickListener implements View.OnClickListener {
	final MosaicActivity activity;

	ModeClickListener(MosaicActivity ac) {
		activity = ac;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.mode_btn1:
			activity.modeButtonOne.setBackgroundResource(R.drawable.edit_button_pressed);
			activity.modeButtonTwo.setBackgroundDrawable(null);
			MosaicPaints.paintMode = MosaicPaints.modeOne;
			// A new paint is built rather than the old one edited, so a mode switch keeps the
			// current brush width.
			Paint p = MosaicPaints.createPaint(activity.mosaicView.brushWidth, activity.scaledBitmap);
			activity.mosaicView.setMosaicPaint(p);
			break;
		case R.id.mode_btn2:
			activity.modeButtonTwo.setBackgroundResource(R.drawable.edit_button_pressed);
			activity.modeButtonOne.setBackgroundDrawable(null);
			MosaicPaints.paintMode = MosaicPaints.modeTwo;
			activity.mosaicView.setMosaicPaint(MosaicPaints.createPaint(activity.mosaicView.brushWidth, activity.scaledBitmap));
			break;
		// Any other view id leaves the buttons and the paint unchanged.
		default:
		}
	}
}
