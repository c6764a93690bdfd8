package com.norsabex.android.msky.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.flightstatus.AttentionActivity;
import com.norsabex.android.msky.activity.myjourney.MyTravelFlightsActivity;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.Store;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen's two buttons under the cards: "我的行程" (the signed-in user's trips, as the
 * startup request stored them) and "分享评论" (the followed flights).
 */
@RunWith(RobolectricTestRunner.class)
public class MainButtonsTest {
	private static int users;

	@Test
	public void myTripsShowsTheUsersTripAndShareOpensFollowedFlights() throws Exception {
		BackendServer server = BackendServer.shared();
		Store.User user = server.store.newUser("buttons" + (++users), "secret1");
		// registration's certificate, and a ticket of it for tomorrow
		user.data.put(CheckinRoutes.CERT_NO, String.format("1101051949127%05d", users));
		LocalDate day = LocalDate.now().plusDays(1);
		String tomorrow = day.toString();
		server.store.tickets.add(String.format("781-35000000%02d", users), "张三", "0",
				(String) user.data.get(CheckinRoutes.CERT_NO), "13800000000", "MU5101", "Y", day.atTime(9, 0));
		SignIn.as(user);

		Intent start = new Intent();
		start.putExtra("fromActivity", "SplashActivity");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		// the startup reply's trips are stored on a worker thread
		Await.until(() -> {
			S2cTravelSub[] stored = TravelStore.getInstance(main).getLatestTravel().getPtraveldata();
			return stored != null && stored.length > 0 && "MU5101".equals(stored[0].getPflynum());
		});

		main.findViewById(R.id.menu_item_my_update).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MyTravelFlightsActivity.class.getName(), next.getComponent().getClassName());
		MyTravelFlightsActivity trips = open(MyTravelFlightsActivity.class, next);
		Await.until(() -> hasText(trips.getWindow().getDecorView(), "MU5101"));
		assertTrue(hasText(trips.getWindow().getDecorView(), tomorrow));

		main.findViewById(R.id.menu_item_share_and_comment).performClick();
		next = shadowOf(main).getNextStartedActivity();
		assertEquals(AttentionActivity.class.getName(), next.getComponent().getClassName());
		AttentionActivity attention = open(AttentionActivity.class, next);
		assertEquals(View.VISIBLE, attention.findViewById(R.id.empty_view).getVisibility());
	}

	/** Created, started and resumed as the system would, then laid out. */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!c.get().isFinishing());
		return c.get();
	}

	private static boolean hasText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return true;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (hasText(g.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
