/*
 * Handles a tap on the flight detail screen by querying the flight before the shown one. The
 * previous flight's number, date, departure and destination go to the host FlightDetailActivity
 * through markDataLoaded, setSelectedFlight and queryFlightStatus, in that order.
 */
package com.norsabex.android.msky.airinfo;

import android.view.View;

import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;
import com.norsabex.android.msky.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * FlightDetailFragment stuff
 * Provides support for: query the previous flight on click.
 */
final class FlightDetailClickListener implements View.OnClickListener {

	final FlightDetailFragment	panel;

	/** package scope */FlightDetailClickListener(final FlightDetailFragment mPanel) {
		super();

		this.panel = mPanel;
	}

	@Override
	public final void onClick(final View v) {
		String preFlyDate = null;
		// With no stored previous date, today's date is sent as yyyyMMdd; otherwise dashes are
		// removed so a dashed date takes the same eight-digit form.
		if (StringUtils.isEmptyString(panel.flight.getPreFlyDate())) {
			final SimpleDateFormat originalFormat = new SimpleDateFormat("yyyyMMdd");
			final Calendar c = Calendar.getInstance();
			final Date date = c.getTime();

			preFlyDate = originalFormat.format(date);
		} else {
			preFlyDate = panel.flight.getPreFlyDate().replaceAll("-", "");
		}

		((FlightDetailActivity) panel.getHostActivity()).markDataLoaded();

		((FlightDetailActivity) panel.getHostActivity()).setSelectedFlight(panel.flight.getPairport1() + "");
		((FlightDetailActivity) panel.getHostActivity()).queryFlightStatus(panel.flight.getPreflightno(), preFlyDate, panel.flight.getPreDept(), panel.flight.getPreDest());
	}
}
