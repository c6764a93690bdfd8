/*
 * WheelAdapter over consecutive integers from minValue to maxValue inclusive. format is always
 * null here, so items are plain Integer.toString text.
 */
package com.norsabex.android.msky.view;

import com.norsabex.android.msky.adapter.WheelAdapter;

public final class NumericWheelAdapter implements WheelAdapter {
	public NumericWheelAdapter() {
		this(0, 9);
	}

	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = null;
	}

	public final int getItemCount() {
		// Inclusive range: the default 0..9 gives 10 items.
		return maxValue - minValue + 1;
	}

	/**
	 * Indexes outside 0..getItemCount()-1 return null.
	 */
	public final String getItem(int index) {
		String itemText = null;
		if (index >= 0 && index < getItemCount()) {
			int size = minValue + index;
			itemText = format != null ? String.format(format, size) : Integer
					.toString(size);
		}
		return itemText;
	}

	@Override
	public final int getCurrentIndex() {
		// Returns the character width of the widest value rather than a position. Example: -15..9
		// gives "15", length 2, plus 1 for the sign, so 3.
		int size = Integer.toString(Math.max(Math.abs(maxValue),
				Math.abs(minValue))).length();
		if (minValue < 0)
			size++;
		return size;
	}
}
