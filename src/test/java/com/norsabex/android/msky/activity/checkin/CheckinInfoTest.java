package com.norsabex.android.msky.activity.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.Store;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Check-in explained when the app can't check in: the check-in times of a trip whose check-in is
 * not open yet (200152, from the main screen's flight card), and the asset page for airlines
 * without mobile check-in, whose link lists those that have it (200153).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinInfoTest {
	private static int users;

	@Before
	public void setUp() throws Exception {
		BackendServer.shared();
	}

	@Test
	public void flightCardOfTripNotOpenShowsCheckinTimes() throws Exception {
		Store.User user = BackendServer.shared().store.newUser("checkininfo" + (++users), "secret1");
		user.mobile = String.format("136100%05d", users);
		String cert = String.format("3101011990010100%02d", users);
		user.data.put(CheckinRoutes.CERT_NO, cert);
		BackendServer.shared().store.tickets.add(String.format("781-36100000%02d", users), "王芳", "0", cert,
				user.mobile, "MU5101", "Y", LocalDateTime.now().plusDays(3));
		MainActivity main = signedInMain(user);
		// the card's action: check-in opens the day before at 15:50
		Await.until(() -> String.valueOf(text(main, R.id.action_need_to_be_taken)).endsWith(" 15:50"));

		main.findViewById(R.id.switch_minute_flight_layout).performClick();

		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(NotCheckinRightNow.class.getName(), next.getComponent().getClassName());
		NotCheckinRightNow times = Robolectric.buildActivity(NotCheckinRightNow.class, next).setup().get();
		Await.until(() -> times.airlineView.getText().length() > 0);
		assertEquals("目前还没到该航班办理手机值机时间", text(times, R.id.tv_notice));
		assertEquals("航班起飞前24小时开放手机值机", text(times, R.id.tv_flightNo));
		assertEquals("航班起飞前45分钟停止办理手机值机", text(times, R.id.tv_airport));
		assertEquals("值机后可在SHA机场凭电子登机牌直接过安检", text(times, R.id.tv_date));
	}

	@Test
	public void counterCheckinPageListsAirlinesWithMobileCheckin() throws IOException {
		Intent start = new Intent();
		start.putExtra("startActivity", "MainActivity");
		NotCheckinForever page = Robolectric.buildActivity(NotCheckinForever.class, start).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertEquals("file:///android_asset/html/checkin/index.html", shadowOf(web).getLastLoadedUrl());
		try (InputStream html = page.getAssets().open("html/checkin/index.html")) {
			assertTrue(new String(html.readAllBytes(), "UTF-8").contains("window.norsabex.go()"));
		}

		// the page's link, through the bridge
		page.go();

		Await.until(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(CheckinNotice.class.getName(), next.getComponent().getClassName());
		CheckinNotice notice = Robolectric.buildActivity(CheckinNotice.class, next).setup().get();
		ListView list = (ListView) notice.findViewById(R.id.listview);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("CA|PEK", list.getAdapter().getItem(0));
	}

	/** Signed in as login leaves the client; the main screen then shows the trip's flight card. */
	private static MainActivity signedInMain(Store.User user) throws IOException {
		SignIn.as(user);
		Intent start = new Intent();
		start.putExtra("fromActivity", "SplashActivity");
		return Robolectric.buildActivity(MainActivity.class, start).setup().get();
	}

	private static String text(Activity a, int id) {
		TextView v = (TextView) a.findViewById(id);
		return v == null ? null : v.getText().toString();
	}
}
