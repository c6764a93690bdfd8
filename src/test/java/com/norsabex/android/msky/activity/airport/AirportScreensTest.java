package com.norsabex.android.msky.activity.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The airport screens with the stand-in's seed: the airport home shows the airport's weather and
 * traffic (200350), the in/out screen lists its departures and arrivals (300351).
 */
@RunWith(RobolectricTestRunner.class)
public class AirportScreensTest {

	@Before
	public void setUp() throws Exception {
		BackendServer.shared();
	}

	@Test
	public void airportHomeShowsTheAirportsWeatherAndTraffic() {
		AirPortHomeActivity home = Robolectric.buildActivity(AirPortHomeActivity.class, new Intent()).setup().get();

		Await.until(() -> "2°".equals(text(home, R.id.airporthome_temperature)));
		// seed home.json PEK: 晴, 52 departures and 74 arrivals within the hour, 10km
		assertEquals("晴", text(home, R.id.airporthome_weather_type));
		assertEquals("126", text(home, R.id.airporthome_traffic));
		assertEquals("暂无数据", text(home, R.id.airporthome_queue));
		assertEquals("10km", text(home, R.id.airporthome_visibility));
		assertEquals(View.VISIBLE, home.findViewById(R.id.airporthome_info_layout).getVisibility());
	}

	@Test
	public void unknownAirportShowsTheServersMessage() {
		Activity any = Robolectric.buildActivity(Activity.class).get();
		PreferenceData.putMQString(any, "AirPortHomeCityCode", "XYZ");
		AirPortHomeActivity home = Robolectric.buildActivity(AirPortHomeActivity.class, new Intent()).setup().get();

		// the loading dialog is an AlertDialog too: wait for the message dialog
		Await.until(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && "暂无该机场信息".equals(String.valueOf(shadowOf(d).getMessage()));
		});
		assertEquals("", text(home, R.id.airporthome_temperature));
	}

	@Test
	public void inOutListsTheAirportsDeparturesAndArrivals() {
		AirPortInOut inOut = Robolectric.buildActivity(AirPortInOut.class, new Intent()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// tab 0 "出港" (query type 1) and tab 1 "进港" (type -1); seed flights.json, PEK
		ListView departures = list(inOut.arrivalList.getView());
		ListView arrivals = list(inOut.departureList.getView());
		Await.until(() -> rows(departures) == 1 && rows(arrivals) == 2);

		View planned = assertRow(departures, 0, "CA1501", "上海虹桥", "08:00", "10:10");
		assertEquals("计划", text(planned, R.id.flight_dynamics_status));
		// arrivals in order of arrival time; their rows show the planned arrival first; CZ3101's
		// status is its flight-status answer's: 40 minutes late
		View late = assertRow(arrivals, 0, "CZ3101", "广州白云", "10:40", "07:30");
		assertEquals("延误", text(late, R.id.flight_dynamics_status));
		assertRow(arrivals, 1, "MU5101", "上海虹桥", "11:15", "09:00");
	}

	private static ListView list(View fragmentView) {
		assertNotNull(fragmentView);
		return (ListView) fragmentView.findViewById(R.id.list_flightinfo);
	}

	private static int rows(ListView list) {
		return list.getAdapter() == null ? 0
				: list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The row the list shows for flight i: number, other airport, its two planned times in order. */
	private static View assertRow(ListView list, int i, String flight, String airport, String time1, String time2) {
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
		assertEquals(flight, text(row, R.id.checkstatus_check_title));
		assertEquals(airport, text(row, R.id.checkstatus_check_name));
		assertEquals(time1, text(row, R.id.checkdate));
		assertEquals(time2, text(row, R.id.planestatus_pplan));
		return row;
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		TextView t = (TextView) v.findViewById(id);
		return t == null ? null : t.getText().toString();
	}
}
