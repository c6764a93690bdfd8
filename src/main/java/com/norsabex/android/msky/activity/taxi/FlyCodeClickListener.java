/*
 * Item-click listener over a fixed array of flight codes. The clicked position indexes that array,
 * so the list must show the same items in the same order. The code is upper-cased and queried with
 * the activity's current date, and then the activity's dialog is dismissed.
 */
package com.norsabex.android.msky.activity.taxi;

import android.view.View;
import android.widget.AdapterView;

import cn.hx.msky.mob.p1.s2c.data.S2cFlyCode;

/**
 * 处理航班点击事件
 * 
 */
final class FlyCodeClickListener implements AdapterView.OnItemClickListener {
	final SelectFlightActivity activity;
	private final S2cFlyCode[] flyCodes;

	FlyCodeClickListener(SelectFlightActivity activity,
			S2cFlyCode[] flyCodes) {
		this.activity = activity;
		this.flyCodes = flyCodes;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.queryFlight(
				this.flyCodes[position].getFlyCode().toUpperCase(),
				activity.date);
		activity.dialog.dismiss();
	}
}
