/*
 * Receives the WheelView whose selection was made.
 */
package com.norsabex.android.msky.view;

public interface OnWheelSelectedListener {
	void onWheelSelected(WheelView wheelView);
}
