package com.norsabex.android.msky.activity.flightstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The flight map (200361): the route between the flight's airports, the plane on it, the drawer. */
@RunWith(RobolectricTestRunner.class)
public class FlightMapTest {

	@Before
	public void setUp() throws Exception {
		BackendServer.shared();
	}

	@Test
	public void flightMapDrawsTheRouteAndFillsTheDrawer() {
		FlightMapActivity map = Robolectric.buildActivity(FlightMapActivity.class, flight("PEK", "SHA")).setup().get();
		Await.until(() -> map.drawer.getVisibility() == View.VISIBLE);
		// static_data13.sql: PEK 40.0801,116.5846 and SHA 31.1981,121.3364
		assertEquals(2, map.geoPoints.size());
		assertEquals(31.1981, map.geoPoints.get(1).getLatitude(), 1e-6);
		assertEquals(map.totalDistance * 0.5, map.actualDistance, 1e-6);
		assertEquals(map.routeOverlay, map.mapView.getOverlayManager().get(1));
		assertEquals("T3", text(map, R.id.dep_terminal));
		assertEquals("--", text(map, R.id.arr_exit));
		assertEquals("A330-300", text(map, R.id.plane_type));
		assertEquals("08:00", text(map, R.id.fscr_plan));
	}

	@Test
	public void unknownRouteGetsTheServersMessage() {
		Robolectric.buildActivity(FlightMapActivity.class, flight("PEK", "ZZZ")).setup().get();
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "暂无该航线数据"
				.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}

	/** The flight as the flight detail screen's menu passes it: half flown. */
	private static Intent flight(String from, String to) {
		S2cSearchFlyByCode f = new S2cSearchFlyByCode();
		f.setPflycode("CA1501");
		f.setPairport1(from);
		f.setPairport2(to);
		f.setPstatus("起飞");
		f.setFlyDisRatio(0.5);
		f.setPlanetype("A330-300");
		f.setPterminal1("T3");
		f.setPplantime1("08:00");
		Intent i = new Intent();
		i.putExtra("flight", f);
		return i;
	}

	private static String text(FlightMapActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
