package com.norsabex.android.msky.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Index bar of the city list: "↑" for the history section, "热" for hot cities, then A-Z.
 */
public class SelectCityScrollBar extends VerticalScrollBar {

	public SelectCityScrollBar(Context context) {
		super(context);
	}

	public SelectCityScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void prepareItems() {
		items = new String[] { "↑", "热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
				"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
		lineSpacing = 1.2f;
		popupSize = 80;
	}
}
