package com.norsabex.android.msky.activity.boarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.checkin.CheckInfoActivity;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.activity.passbook.PassbookActivity;
import com.norsabex.android.msky.data.PassbookBean;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.Store;
import com.norsabex.android.msky.server.Tickets;

import java.io.IOException;
import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the main screen's flight card: the web check-in page of an airline that checks in on its
 * own site (200156, then the stand-in's checkinforself page), and the boarding pass of a checked-in
 * segment shown full screen and added to Passbook (200129, 200200).
 */
@RunWith(RobolectricTestRunner.class)
public class BoardingScreensTest {
	private static int users;

	@Test
	public void webCheckinAirlineShowsItsCheckinPage() throws IOException {
		Store.User user = newUser();
		ticket(user, "CZ3101");
		MainActivity main = signedInMain(user, "立即值机");

		main.findViewById(R.id.switch_minute_flight_layout).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(CheckInfoActivity.class.getName(), next.getComponent().getClassName());
		CheckInfoActivity notes = Robolectric.buildActivity(CheckInfoActivity.class, next).setup().get();
		View submit = notes.findViewById(R.id.air_submit_button);
		Await.until(() -> submit.getVisibility() == View.VISIBLE);
		submit.performClick();

		next = shadowOf(notes).getNextStartedActivity();
		assertEquals(BoardingActivity.class.getName(), next.getComponent().getClassName());
		BoardingActivity web = Robolectric.buildActivity(BoardingActivity.class, next).setup().get();
		WebView page = (WebView) web.findViewById(R.id.boarding_webview);
		Await.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("CZ3101") && html.contains("可值机"));
		assertTrue(html.contains("window.norsabex.goback()"));
	}

	@Test
	public void boardingPassShowsFullScreenAndGoesToPassbook() throws IOException {
		Store.User user = newUser();
		Tickets.Ticket k = ticket(user, "CA1501");
		// as the check-in (300005) leaves it
		k.trip.setPtkstatus("CHECKED IN");
		k.trip.setPseatnum("12C");
		k.trip.setBoardingPassFlag(1);
		MainActivity main = signedInMain(user, "查看登机牌");
		main.findViewById(R.id.switch_minute_flight_layout).performClick();
		Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
		BoardingCardActivity card = Robolectric.buildActivity(BoardingCardActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		Await.until(() -> card.findViewById(R.id.passbook_button).getVisibility() == View.VISIBLE);

		card.findViewById(R.id.barcode_image).performClick();
		Intent next = shadowOf(card).getNextStartedActivity();
		assertEquals(BoardingCard_ShowActivity.class.getName(), next.getComponent().getClassName());
		BoardingCard_ShowActivity show = Robolectric.buildActivity(BoardingCard_ShowActivity.class, next).setup().get();
		ImageView code = (ImageView) show.findViewById(R.id.boardingcard_show_image);
		assertEquals(240, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());

		card.findViewById(R.id.passbook_button).performClick();
		Await.until(() -> shadowOf(card).peekNextStartedActivity() != null
				&& PassbookActivity.class.getName().equals(shadowOf(card).peekNextStartedActivity().getComponent().getClassName()));
		PassbookBean pass = (PassbookBean) shadowOf(card).getNextStartedActivity().getSerializableExtra("data");
		assertNotNull(pass);
		assertEquals("CA1501", pass.getFlightnum());
		assertEquals("12C", pass.getSeatnum());
	}

	private static Store.User newUser() throws IOException {
		Store.User user = BackendServer.shared().store.newUser("boardingscreens" + (++users), "secret1");
		user.mobile = String.format("136200%05d", users);
		user.data.put(CheckinRoutes.CERT_NO, String.format("4401011990020200%02d", users));
		return user;
	}

	/** A ticket of the user's certificate, open for check-in (in 3 hours). */
	private static Tickets.Ticket ticket(Store.User user, String flight) throws IOException {
		return BackendServer.shared().store.tickets.add(String.format("784-36200000%02d", users), "赵敏", "0",
				(String) user.data.get(CheckinRoutes.CERT_NO), user.mobile, flight, "Y", LocalDateTime.now().plusHours(3));
	}

	/** Signed in as login leaves the client; the main screen's flight card offers the action. */
	private static MainActivity signedInMain(Store.User user, String action) throws IOException {
		UserInfo info = new UserInfo();
		info.setPmob(user.mobile);
		SignIn.as(user, info);
		Intent start = new Intent();
		start.putExtra("fromActivity", "SplashActivity");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		// the flight card (and its action) comes with the index reply
		Await.until(() -> main.findViewById(R.id.action_need_to_be_taken) != null
				&& action.equals(((TextView) main.findViewById(R.id.action_need_to_be_taken)).getText().toString()));
		return main;
	}
}
