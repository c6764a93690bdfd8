package com.norsabex.android.msky.airinfo;

import android.view.View;
import android.widget.AdapterView;

import com.norsabex.android.msky.database.AirportDataStore;

import java.util.Map;

/**
 * Row tap in the inbound/outbound list: queries the flight's status, which then opens the detail
 * page (AirPortInOutFragment.dealWithCodeSuccess).
 */
final class CityItemClickListener implements AdapterView.OnItemClickListener {
	final AirPortInOutFragment owner;

	CityItemClickListener(AirPortInOutFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition counts the list's header row; header and footer give null.
		Map<?, ?> item = (Map<?, ?>) parent.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		owner.selectedFlightNo = String.valueOf(item.get(owner.keyFlightNum));
		// The row holds the other airport's city name; the query and the detail page need its code.
		AirportDataStore.getInstance(owner.getActivity());
		String cityCode = AirportDataStore.getCityCode((String) item.get(owner.keyTerminal));
		owner.otherAirportCode = cityCode == null ? "" : cityCode;
		String from, to;
		// Same rule as the rows: queryType 1 lists departures from this airport.
		if (owner.queryType == 1) {
			from = owner.airportCode;
			to = owner.otherAirportCode;
		} else {
			from = owner.otherAirportCode;
			to = owner.airportCode;
		}
		String schDate = String.valueOf(item.get(owner.keySchDate)).replace("-", "");
		owner.searchFlightByCode(owner.selectedFlightNo, schDate, from, to);
	}
}
