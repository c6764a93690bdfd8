/*
 * Receives an index through an argument named previousIndex.
 */
package com.norsabex.android.msky.view;

public interface OnIndexChangedListener {
	void onIndexChanged(int previousIndex);
}
