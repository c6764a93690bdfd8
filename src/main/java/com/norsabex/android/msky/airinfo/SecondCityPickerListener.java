package com.norsabex.android.msky.airinfo;

import com.norsabex.android.msky.view.OnPositionSelectedListener;

/**
 * Traffic chart tap: the hour, the actual count as value and the planned count as total, from the
 * pair the switch currently draws.
 */
final class SecondCityPickerListener implements OnPositionSelectedListener {
	final AirportTrendFragment fragment;

	SecondCityPickerListener(AirportTrendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPositionSelected(int index) {
		Integer plan = (fragment.trafficOff ? fragment.poffData : fragment.ponData).valueAt(index);
		Integer actual = (fragment.trafficOff ? fragment.aoffData : fragment.aonData).valueAt(index);
		fragment.trafficTitle.setText(index + ":00");
		fragment.trafficValue.setText(actual == null ? "--" : actual.toString());
		fragment.trafficTotal.setText(plan == null ? "--" : plan.toString());
	}
}
