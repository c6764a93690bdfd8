/*
 * Callback run after an adapter's data set has been reported as changed.
 */
package com.norsabex.android.msky.adapter;

public interface OnDataChangedListener {
	public void onDataChanged();
}
