/*
 * Receives the index of the item that was selected.
 */
package com.norsabex.android.msky.view;

public interface OnPositionSelectedListener {
	void onPositionSelected(int index);
}
