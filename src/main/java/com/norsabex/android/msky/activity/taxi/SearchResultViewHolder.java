/*
 * Holds a search row's title and address views, kept as the row view's tag.
 */
package com.norsabex.android.msky.activity.taxi;

import android.widget.TextView;

final class SearchResultViewHolder {
	
	TextView titleView;
	TextView addressView;
	
	SearchResultViewHolder() {
		super();
	}
	
}
