package com.norsabex.android.msky.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Index bar of the contact list: A-Z, then "#" for names that start with anything else.
 */
public class SelectConstactsScrollBar extends VerticalScrollBar {

	public SelectConstactsScrollBar(Context context) {
		super(context);
	}

	public SelectConstactsScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void prepareItems() {
		items = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
				"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
		lineSpacing = 1.2f;
		popupSize = 80;
	}
}
