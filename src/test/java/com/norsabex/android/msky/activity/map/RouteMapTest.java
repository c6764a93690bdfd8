package com.norsabex.android.msky.activity.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.Store;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The trip route map: one arc per airport pair of the user's stored trips, from local data. */
@RunWith(RobolectricTestRunner.class)
public class RouteMapTest {

	@Test
	public void routeMapDrawsTheUsersTrips() throws Exception {
		BackendServer server = BackendServer.shared();
		Store.User user = server.store.newUser("routemap1", "secret1");
		// registration's certificate, and a ticket of it: the startup request stores it as a trip
		user.data.put(CheckinRoutes.CERT_NO, "110105194913400001");
		server.store.tickets.add("781-3900000001", "张三", "0", "110105194913400001", "13800000000", "MU5101", "Y",
				LocalDate.now().plusDays(1).atTime(9, 0));
		SignIn.as(user);
		Intent start = new Intent();
		start.putExtra("fromActivity", "SplashActivity");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		Await.until(() -> {
			S2cTravelSub[] stored = TravelStore.getInstance(main).getTravel().getPtraveldata();
			return stored != null && stored.length > 0;
		});

		RouteMap map = Robolectric.buildActivity(RouteMap.class).setup().get();
		Await.until(() -> map.dataLoaded);
		// MU5101 SHA - PEK: one pair flown once, its arc the map's only overlay
		assertEquals(1, map.routeSegments.size());
		assertEquals(Integer.valueOf(1), map.routeSegments.values().iterator().next());
		assertEquals(RouteArcOverlay.class, map.mapView.getOverlays().get(0).getClass());
		// the map opens over the trip: its centre between Shanghai Hongqiao and Beijing Capital, once
		// the move has run and the window is drawn
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		View window = map.getWindow().getDecorView();
		window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
		assertEquals(35.6, map.mapView.getMapCenter().getLatitude(), 0.5);
		assertEquals(119.0, map.mapView.getMapCenter().getLongitude(), 0.5);
	}
}
