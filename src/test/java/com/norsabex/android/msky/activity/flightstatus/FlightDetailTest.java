package com.norsabex.android.msky.activity.flightstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.Store;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The flight card's refresh (rpid 300027) opens the flight's status screen; a flight the server
 * does not know gets its message.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightDetailTest {
	private static int users;

	private static final String TOMORROW = new SimpleDateFormat("yyyy-MM-dd")
			.format(new Date(System.currentTimeMillis() + 86400000L));

	@Test
	public void flightCardRefreshOpensFlightStatus() {
		FlightDetailActivity detail = detailFromFlightCard();

		assertEquals("CA1501", String.valueOf(detail.getActionBar().getSubtitle()));
		assertEquals("北京首都T3", text(detail, R.id.fistCity));
		assertEquals("上海虹桥T2", text(detail, R.id.goalCity));
		assertEquals("14:05", text(detail, R.id.planTime1));
		assertEquals("16:15", text(detail, R.id.planTime2));
		assertEquals(TOMORROW.replace("-", "/"), text(detail, R.id.fistDate));
		assertEquals("待定", text(detail, R.id.fistLanded));
		// the plane type comes from the seed, the times from the user's trip
		assertEquals("A330", text(detail, R.id.PlaneName));
	}

	@Test
	public void unknownFlightGetsServersMessage() {
		FlightDetailActivity detail = detailFromFlightCard();

		detail.queryFlightStatus("ZZ9999", TOMORROW.replace("-", ""), "PEK", "SHA");

		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "暂无该航班信息".equals(
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}

	/** Signed in with tomorrow's CA1501, the main screen's flight card refreshed. */
	private static FlightDetailActivity detailFromFlightCard() {
		Store.User user;
		try {
			user = BackendServer.shared().store.newUser("flightdetail" + (++users), "secret1");
			user.mobile = "13800000000";
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		// registration's certificate, and a ticket of it for tomorrow
		user.data.put(CheckinRoutes.CERT_NO, String.format("1101051949128%05d", users));
		try {
			BackendServer.shared().store.tickets.add(String.format("999-36000000%02d", users), "张三", "0",
					(String) user.data.get(CheckinRoutes.CERT_NO), user.mobile, "CA1501", "Y",
					LocalDate.parse(TOMORROW).atTime(14, 5));
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		SignIn.as(user);
		Intent start = new Intent();
		start.putExtra("fromActivity", "SplashActivity");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		Await.until(() -> (TOMORROW + " CA1501").equals(text(main, R.id.label)));

		main.findViewById(R.id.refresh_layout).performClick();

		Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(FlightDetailActivity.class.getName(), next.getComponent().getClassName());
		FlightDetailActivity detail = Robolectric.buildActivity(FlightDetailActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return detail;
	}

	private static String text(android.app.Activity a, int id) {
		TextView v = (TextView) a.findViewById(id);
		return v == null ? null : v.getText().toString();
	}
}
