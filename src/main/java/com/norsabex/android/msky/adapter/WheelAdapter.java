/*
 * Contract a wheel widget uses to read the item count, item text and selected index.
 */
package com.norsabex.android.msky.adapter;

public abstract interface WheelAdapter {
	
	public abstract int getItemCount();

	public abstract String getItem(int index);

	public abstract int getCurrentIndex();
	
}
