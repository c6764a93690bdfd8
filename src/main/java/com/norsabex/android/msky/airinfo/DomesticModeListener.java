package com.norsabex.android.msky.airinfo;

import com.norsabex.android.msky.view.TrendSwitchListener;

/**
 * Passenger switch: checked draws the departure pair, unchecked the arrival pair shown first.
 */
final class DomesticModeListener implements TrendSwitchListener {
	final AirportTrendFragment fragment;

	DomesticModeListener(AirportTrendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSwitched(boolean direction) {
		fragment.passengerDeparture = direction;
		if (direction) {
			fragment.passengerChart.setPrimaryData(fragment.planDeptData);
			fragment.passengerChart.setSecondaryData(fragment.actualDeptData);
		} else {
			fragment.passengerChart.setPrimaryData(fragment.planArrData);
			fragment.passengerChart.setSecondaryData(fragment.actualArrData);
		}
		fragment.passengerChart.updateChart();
	}
}
