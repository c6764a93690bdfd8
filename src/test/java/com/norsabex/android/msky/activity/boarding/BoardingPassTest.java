package com.norsabex.android.msky.activity.boarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.Store;

import java.time.LocalDate;
import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The flight card's "查看登机牌" (rpid 200129) for a signed-in user's checked-in trip, and the
 * server's refusal once that check-in is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardingPassTest {
	private static int users;

	@Test
	public void flightCardOpensBoardingPassOfCheckedInTrip() {
		Store.User user = newUser();
		checkedInTrip(user);
		MainActivity main = mainWithFlightCard(user);

		main.findViewById(R.id.switch_minute_flight_layout).performClick();

		Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(BoardingCardActivity.class.getName(), next.getComponent().getClassName());
		BoardingCardActivity card = Robolectric.buildActivity(BoardingCardActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("CA1501", text(card, R.id.fnum_text));
		assertEquals("32A", text(card, R.id.seat_text));
		// no gate yet
		assertEquals("待定", text(card, R.id.gate_text));
		assertEquals("07:30", text(card, R.id.time_text));
		assertEquals("张三", text(card, R.id.name_text));
		assertEquals(View.VISIBLE, card.findViewById(R.id.barcode_image).getVisibility());
	}

	@Test
	public void tripNoLongerCheckedInGetsServersMessage() {
		Store.User user = newUser();
		S2cTravelSub trip = checkedInTrip(user);
		MainActivity main = mainWithFlightCard(user);
		// check-in cancelled at the counter after the card was shown
		trip.setPtkstatus("OPEN FOR USE");

		main.findViewById(R.id.switch_minute_flight_layout).performClick();

		// other requests of the main screen may show their own dialogs first
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "该航段尚未办理值机，无法获取电子登机牌".equals(
						String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	private static Store.User newUser() {
		try {
			// check-in from the card needs the mobile on the account
			Store.User user = BackendServer.shared().store.newUser("boarding" + (++users), "secret1");
			user.mobile = "13800000000";
			// registration's certificate: the user's trips are its tickets
			user.data.put(CheckinRoutes.CERT_NO, String.format("1101051949124%05d", users));
			return user;
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** A ticket of the user's certificate for tomorrow's flight, checked in on the phone (an electronic pass). */
	private static S2cTravelSub checkedInTrip(Store.User user) {
		LocalDateTime departs = LocalDate.now().plusDays(1).atTime(8, 0);
		S2cTravelSub trip;
		try {
			trip = BackendServer.shared().store.tickets.add(String.format("999-32000000%02d", users), "张三", "0",
					(String) user.data.get(CheckinRoutes.CERT_NO), user.mobile, "CA1501", "Y", departs).trip;
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		// as the check-in (300005) leaves it
		trip.setPtkstatus("CHECKED IN");
		trip.setPseatnum("32A");
		trip.setBoardingPassFlag(1);
		return trip;
	}

	/** Signed in as login leaves the client; the main screen then shows the trip's flight card. */
	private static MainActivity mainWithFlightCard(Store.User user) {
		SignIn.as(user);
		Intent start = new Intent();
		start.putExtra("fromActivity", "SplashActivity");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		Await.until(() -> "查看登机牌".equals(text(main, R.id.action_need_to_be_taken)));
		assertTrue(shadowOf(main).getNextStartedActivity() == null);
		return main;
	}

	private static String text(android.app.Activity a, int id) {
		TextView v = (TextView) a.findViewById(id);
		return v == null ? null : v.getText().toString();
	}
}
