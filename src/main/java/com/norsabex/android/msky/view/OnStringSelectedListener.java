/*
 * Receives the string value that was selected.
 */
package com.norsabex.android.msky.view;

public interface OnStringSelectedListener {
	void onSelected(String selectedString);
}
