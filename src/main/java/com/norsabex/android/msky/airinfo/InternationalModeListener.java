package com.norsabex.android.msky.airinfo;

import com.norsabex.android.msky.view.TrendSwitchListener;

/**
 * Traffic switch: checked draws the off pair (poff, aoff), unchecked the on pair shown first.
 */
final class InternationalModeListener implements TrendSwitchListener {
	final AirportTrendFragment fragment;

	InternationalModeListener(AirportTrendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSwitched(boolean direction) {
		fragment.trafficOff = direction;
		if (direction) {
			fragment.trafficChart.setPrimaryData(fragment.poffData);
			fragment.trafficChart.setSecondaryData(fragment.aoffData);
		} else {
			fragment.trafficChart.setPrimaryData(fragment.ponData);
			fragment.trafficChart.setSecondaryData(fragment.aonData);
		}
		fragment.trafficChart.updateChart();
	}
}
