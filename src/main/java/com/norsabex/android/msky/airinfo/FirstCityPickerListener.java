package com.norsabex.android.msky.airinfo;

import com.norsabex.android.msky.view.OnPositionSelectedListener;

/**
 * Passenger chart tap: the hour, the actual count as value and the planned count as total, from
 * the pair the switch currently draws.
 */
final class FirstCityPickerListener implements OnPositionSelectedListener {
	final AirportTrendFragment fragment;

	FirstCityPickerListener(AirportTrendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPositionSelected(int index) {
		Integer plan = (fragment.passengerDeparture ? fragment.planDeptData : fragment.planArrData).valueAt(index);
		Integer actual = (fragment.passengerDeparture ? fragment.actualDeptData : fragment.actualArrData).valueAt(index);
		fragment.passengerTitle.setText(index + ":00");
		fragment.passengerValue.setText(actual == null ? "--" : actual.toString());
		fragment.passengerTotal.setText(plan == null ? "--" : plan.toString());
	}
}
