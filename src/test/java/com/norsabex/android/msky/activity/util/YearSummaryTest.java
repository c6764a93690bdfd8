package com.norsabex.android.msky.activity.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.MainRoutes;
import com.norsabex.android.msky.server.Store;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
		long now = System.currentTimeMillis();
		trip(user, now, "CA1501", "PEK", "SHA", "08:00", "10:10");
		trip(user, now, "MU5101", "SHA", "PEK", "09:00", "11:15");
		trip(user, now, "CA1301", "PEK", "CAN", "12:00", "15:20");
		// last year's trip stays out of this year's summary
		trip(user, now - 366L * 86400000L, "CZ3101", "CAN", "PEK", "07:30", "10:40");
		signIn(BackendServer.shared().store.login(user, 0).token);

		YearSummaryActivity a = Robolectric.buildActivity(YearSummaryActivity.class).setup().get();
		TextView count = a.findViewById(R.id.yearsummary_flight_count);
		Await.until(() -> count.getText().length() > 0);

		assertEquals("3次飞行", count.getText().toString());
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
		assertTrue(drawn.toString(), drawn.contains("中国东方航空 1次"));
	}

	@Test
	public void unknownSessionIsSignedOut() throws IOException {
		BackendServer.shared();
		signIn("0123456789abcdef0123456789abcdef");

		Robolectric.buildActivity(YearSummaryActivity.class).setup();

		// perror 2: the client drops the session
		Await.until(() -> AppState.getToken() == null);
	}

	private static void trip(Store.User user, long day, String flight, String from, String to, String dep, String arr) {
		S2cTravelSub t = new S2cTravelSub();
		t.setPflynum(flight);
		t.setPflydate(new SimpleDateFormat("yyyy-MM-dd").format(new Date(day)));
		t.setPflybegtime(dep);
		t.setPflyendtime(arr);
		t.setPbegaddress(from);
		t.setPendaddress(to);
		t.setPmodifytime(System.currentTimeMillis());
		MainRoutes.trips(user).add(t);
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
