package com.norsabex.android.msky.activity.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.myjourney.MyTravelFlightsActivity;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.Store;

import java.io.IOException;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The year summary's "add trips": the trips the app holds, as my trips synced them (200132). */
@RunWith(RobolectricTestRunner.class)
public class YearTravelsTest {

	@Test
	public void addTripsListsTheSyncedTrips() throws IOException {
		Store store = BackendServer.shared().store;
		Store.User user = store.newUser("yeartravels1", "secret1");
		user.data.put(CheckinRoutes.CERT_NO, "110105194913200001");
		store.tickets.add("784-4000000001", "张三", "0", "110105194913200001", "13800000000", "CZ3101", "Y",
				LocalDate.now().minusDays(1).atTime(7, 30));
		SignIn.as(user);
		MyTravelFlightsActivity trips = Robolectric.buildActivity(MyTravelFlightsActivity.class).setup().get();
		// no rows read as a null array until the sync's answer is stored
		Await.until(() -> {
			S2cTravelSub[] stored = TravelStore.getInstance(trips).getTravel().getPtraveldata();
			return stored != null && stored.length == 1;
		});

		YearSummaryActivity summary = Robolectric.buildActivity(YearSummaryActivity.class).setup().get();
		summary.findViewById(R.id.yearsummary_add_travel).performClick();
		Intent next = shadowOf(summary).getNextStartedActivity();
		assertEquals(YearTravelsActivity.class.getName(), next.getComponent().getClassName());
		YearTravelsActivity year = Robolectric.buildActivity(YearTravelsActivity.class, next).setup().get();
		ListView list = (ListView) year.findViewById(android.R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("CZ3101", ((TextView) row.findViewById(R.id.travel_item_number)).getText().toString());
	}
}
