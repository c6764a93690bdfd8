/*
 * Receives the chosen date as a formatted string.
 */
package com.norsabex.android.msky.view;

public interface OnDateSelectedListener {
	void onDateSelected(String date);
}
