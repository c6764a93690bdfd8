/*
 * Item-click listener that closes the activity's dialog, then passes the flight at the clicked
 * position to onFlightSelected. Positions index the array given at construction, so that array
 * must match the list's rows.
 */
package com.norsabex.android.msky.activity.taxi;

import android.view.View;
import android.widget.AdapterView;

import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;

/**
 * 航班选择点击事件
 * 
 */
final class SearchFlyCodeClickListener implements AdapterView.OnItemClickListener {
	final SelectFlightActivity activity;
	private final S2cSearchFlyByCode[] codes;

	SearchFlyCodeClickListener(SelectFlightActivity activity,
			S2cSearchFlyByCode[] codes) {
		this.activity = activity;
		this.codes = codes;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.dialog.dismiss();
		activity.onFlightSelected(this.codes[position]);
	}
}
