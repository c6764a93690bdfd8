/*
 * Callbacks for the start of a panel slide and each slide offset.
 */
package com.norsabex.android.msky.view;

public interface PanelSlideListener {
	void onSlideStart();
	void onSlide(float slideOffset);
}
