/*
 * Receives the index of the page that became current.
 */
package com.norsabex.android.msky.view;

public interface OnPageChangedListener {
	void onPageChanged(int pageIndex);
}
