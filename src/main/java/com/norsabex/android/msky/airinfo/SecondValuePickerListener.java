package com.norsabex.android.msky.airinfo;

import com.norsabex.android.msky.view.OnPositionSelectedListener;

/**
 * Visibility chart tap: the hour and its visibility go into the title, the section's only text.
 */
final class SecondValuePickerListener implements OnPositionSelectedListener {
	final AirportTrendFragment fragment;

	SecondValuePickerListener(AirportTrendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPositionSelected(int index) {
		Integer value = fragment.visiChartData.valueAt(index);
		fragment.visiTitle.setText(index + ":00  " + (value == null ? "--" : value.toString()));
	}
}
