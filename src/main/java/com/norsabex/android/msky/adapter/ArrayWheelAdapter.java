/*
 * Exposes an array to a wheel widget through WheelAdapter, rendering each element with toString.
 * Indexes outside the array yield null instead of throwing.
 */
package com.norsabex.android.msky.adapter;

public final class ArrayWheelAdapter<T> implements WheelAdapter {
	
	private T[] items;
	private int currentIndex;

	private ArrayWheelAdapter(T[] items) {
		this.currentIndex = -1;

		this.items = items;
	}

	/**
	 * The byte argument is never read.
	 */
	public ArrayWheelAdapter(T[] items, byte unused) {
		this(items);
	}

	public final int getItemCount() {
		return this.items.length;
	}

	public final String getItem(int index) {
		if ((index >= 0) && (index < this.items.length)) {
			return this.items[index].toString();
		}
		return null;
	}

	public final int getCurrentIndex() {
		// Starts at -1, and no method here changes it.
		return this.currentIndex;
	}

}
