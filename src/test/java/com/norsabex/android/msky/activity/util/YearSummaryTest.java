package com.norsabex.android.msky.activity.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.Store;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The year summary (rpid 300501) of a signed-in user's trips this year. */
@RunWith(RobolectricTestRunner.class)
public class YearSummaryTest {

	@Test
	public void showsThisYearsTripsAirlinesAndCities() throws IOException {
		Store.User user = BackendServer.shared().store.newUser("yearsummary1", "secret1");
		// registration's certificate: the user's trips are its tickets
		user.data.put(CheckinRoutes.CERT_NO, "110105194912500001");
		LocalDate today = LocalDate.now();
		trip(user, "999-3300000001", "CA1501", today.atTime(8, 0));
		trip(user, "999-3300000002", "CA1501", today.atTime(18, 0));
		trip(user, "784-3300000003", "CZ3101", today.atTime(12, 0));
		// last year's trip stays out of this year's summary
		trip(user, "781-3300000004", "MU5101", today.minusDays(366).atTime(9, 0));
		SignIn.as(user);

		YearSummaryActivity a = Robolectric.buildActivity(YearSummaryActivity.class).setup().get();
		TextView count = a.findViewById(R.id.yearsummary_flight_count);
		Await.until(() -> count.getText().length() > 0);

		// CA1501 an A330-300, CZ3101 a B737-800 (flights.json)
		assertEquals("3次飞行,2种机型", count.getText().toString());
		assertEquals("穿行于3个机场间", text(a, R.id.yearsummary_airport_count));
		// cities by visits, most first: PEK 3, SHA 2, CAN 1
		assertEquals("北京、上海、广州,我最割舍不下的土地", text(a, R.id.yearsummary_cities));
		assertEquals(View.VISIBLE, a.findViewById(R.id.yearsummary_airline_title).getVisibility());
		// the plate draws the cities and the airlines with their flights
		View plate = a.findViewById(R.id.yearsummary_plate);
		plate.layout(0, 0, 400, 400);
		List<String> drawn = new ArrayList<>();
		plate.draw(new Canvas() {
			@Override
			public void drawText(String s, float x, float y, Paint paint) {
				drawn.add(s);
			}
		});
		assertTrue(drawn.toString(), drawn.contains("中国国际航空 2次"));
		assertTrue(drawn.toString(), drawn.contains("中国南方航空 1次"));
	}

	@Test
	public void unknownSessionIsSignedOut() throws IOException {
		BackendServer.shared();
		signIn("0123456789abcdef0123456789abcdef");

		Robolectric.buildActivity(YearSummaryActivity.class).setup();

		// perror 2: the client drops the session
		Await.until(() -> AppState.getToken() == null);
	}

	/** A ticket of the user's certificate. */
	private static void trip(Store.User user, String tktNo, String flight, LocalDateTime departs) throws IOException {
		BackendServer.shared().store.tickets.add(tktNo, "张三", "0", (String) user.data.get(CheckinRoutes.CERT_NO),
				"13800000000", flight, "Y", departs);
	}

	private static void signIn(String token) {
		UserInfo info = new UserInfo();
		info.setPuuid(token);
		AppState.currentUser = info;
		DbManager.saveUserInfo(info);
		AppState.setToken(token);
	}

	private static String text(YearSummaryActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
