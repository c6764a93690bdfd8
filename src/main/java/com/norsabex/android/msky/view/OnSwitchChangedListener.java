/*
 * Receives the new checked state of a switch.
 */
package com.norsabex.android.msky.view;

public interface OnSwitchChangedListener {
	void onChecked(boolean isChecked);
}
