package com.norsabex.android.msky.activity.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.activity.airport.AirPortInOut;
import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.map.StationMarkerOverlay;
import com.norsabex.android.msky.app.AppPaths;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.server.BackendServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The indoor map of a terminal floor as the flight detail's gate tap opens it: facilities from the
 * stand-in (300187, seed airport-info.json) kept in the hot-point file of the map folder, another
 * floor, then all facilities by category and item.
 */
@RunWith(RobolectricTestRunner.class)
public class IndoorMapTest {

	@Before
	public void setUp() throws Exception {
		BackendServer.shared();
	}

	@Test
	public void floorFacilitiesThenCategoryAndItem() {
		Intent gate = new Intent();
		gate.putExtra("airportCode", "PEK");
		gate.putExtra("terminal", "T3");
		gate.putExtra("floor", "F2");
		gate.putExtra("x", 20.0);
		gate.putExtra("y", 10.0);
		gate.putExtra("floors", new String[] { "F2", "F3" });
		IndoorActivity indoor = Robolectric.buildActivity(IndoorActivity.class, gate).setup().get();
		Await.until(() -> indoor.poiList != null && indoor.poiList.size() == 4);
		assertTrue(new File(AppPaths.mapDir, "hotPoint.sqlite").exists());
		assertEquals("T3", ((TextView) indoor.findViewById(R.id.indoor_poi_name)).getText().toString());

		// the F3 button: that floor's facilities
		LinearLayout floors = (LinearLayout) indoor.findViewById(R.id.indoor_floor);
		floors.getChildAt(1).performClick();
		Await.until(() -> "F3".equals(indoor.floor) && indoor.poiList.size() == 2);
		floors.getChildAt(0).performClick();
		Await.until(() -> "F2".equals(indoor.floor) && indoor.poiList.size() == 4);

		indoor.onOptionsItemSelected(new RoboMenuItem(android.view.Menu.FIRST));
		Intent all = shadowOf(indoor).getNextStartedActivityForResult().intent;
		IndoorCategoryActivity categories = Robolectric.buildActivity(IndoorCategoryActivity.class, all).setup().get();
		LinearLayout rows = (LinearLayout) categories.findViewById(R.id.container);
		// seed F2: gates, food and shops
		assertEquals(3, rows.getChildCount());
		assertEquals("登机口", name(rows, 0));
		rows.getChildAt(0).performClick();
		Intent kind = shadowOf(categories).getNextStartedActivityForResult().intent;
		IndoorSubCategoryActivity items = Robolectric.buildActivity(IndoorSubCategoryActivity.class, kind).setup().get();
		LinearLayout names = (LinearLayout) items.findViewById(R.id.container);
		assertEquals("C02", name(names, 1));
		names.getChildAt(1).performClick();

		// the choice travels back through the category screen to the map
		Intent chosen = shadowOf(items).getResultIntent();
		assertEquals(99, shadowOf(items).getResultCode());
		shadowOf(categories).receiveResult(kind, 99, chosen);
		assertTrue(categories.isFinishing());
		shadowOf(indoor).receiveResult(all, 99, shadowOf(categories).getResultIntent());
		// only the chosen gate's marker, zoomed in on it
		MapView map = (MapView) indoor.findViewById(R.id.indoor_map);
		assertEquals(1, map.getOverlayManager().size());
		assertTrue(map.getOverlayManager().get(0) instanceof StationMarkerOverlay);
		assertEquals(4, map.getZoomLevel());
	}

	@Test
	public void gateTapOnDepartingFlightOpensTheIndoorMapThere() {
		// the airport's departures, SHA: MU5101 at gate A12 (seed flights.json)
		PreferenceData.putMQString(Robolectric.buildActivity(Activity.class).get(), "AirPortHomeCityCode", "SHA");
		AirPortInOut inOut = Robolectric.buildActivity(AirPortInOut.class, new Intent()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView departures = (ListView) inOut.findViewById(R.id.list_flightinfo);
		Await.until(() -> departures.getAdapter() != null && departures.getCount() > departures.getHeaderViewsCount());
		departures.performItemClick(null, departures.getHeaderViewsCount(), 0);
		Await.until(() -> shadowOf(inOut).peekNextStartedActivity() != null);
		FlightDetailActivity detail = Robolectric.buildActivity(FlightDetailActivity.class,
				shadowOf(inOut).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		detail.findViewById(R.id.ll_flight_detail_dearturegate).performClick();
		Await.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent gate = shadowOf(detail).getNextStartedActivity();
		assertEquals(IndoorActivity.class.getName(), gate.getComponent().getClassName());
		assertEquals("SHA", gate.getStringExtra("airportCode"));
		assertEquals("T2", gate.getStringExtra("terminal"));
		assertEquals("F2", gate.getStringExtra("floor"));
		assertEquals(30.0, gate.getDoubleExtra("x", 0), 0);
		IndoorActivity indoor = Robolectric.buildActivity(IndoorActivity.class, gate).setup().get();
		Await.until(() -> indoor.poiList != null && indoor.poiList.size() == 2);
	}

	private static String name(LinearLayout rows, int i) {
		return ((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText().toString();
	}
}
