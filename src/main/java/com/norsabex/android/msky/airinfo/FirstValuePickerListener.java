package com.norsabex.android.msky.airinfo;

import com.norsabex.android.msky.view.OnPositionSelectedListener;

/**
 * Temperature chart tap: shows the hour and its temperature. Point i is hour i.
 */
final class FirstValuePickerListener implements OnPositionSelectedListener {
	final AirportTrendFragment fragment;

	FirstValuePickerListener(AirportTrendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPositionSelected(int index) {
		Integer value = fragment.tempChartData.valueAt(index);
		fragment.tempTitle.setText(index + ":00");
		fragment.tempValue.setText(value == null ? "--" : value.toString());
	}
}
