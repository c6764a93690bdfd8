package com.norsabex.android.msky.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.bag.QueryFlyBagActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.Store;

import java.io.File;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen against the backend stand-in: startup (300119), ads (311000) with their images,
 * the home index (300666) on the home cards, the left menu and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static int users;

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
	}

	@Test
	public void mainScreenShowsHomeIndexAndAdsFromBackend() {
		MainActivity main = launch(true);

		// seed airport PEK (the default home city): weather and the last hour's arrivals
		Await.until(() -> "-3°～8°".equals(text(main, R.id.weather_text)));
		assertEquals("北京首都", text(main, R.id.city_text));
		assertEquals("74", text(main, R.id.pending_journey_count));
		assertEquals("52", text(main, R.id.completed_journey_count));

		// two of the seed's three ads: the one for travellers with a coming trip stays out
		Await.until(() -> main.adPagerAdapter != null && main.adPagerAdapter.adViews[0] != null
				&& main.adPagerAdapter.adViews[main.adPagerAdapter.getCount() - 1] != null);
		assertEquals(2, main.adPagerAdapter.getCount());
		assertEquals("春运", main.adList.get(0).getTitle());
		assertTrue(new File(main.getFilesDir(), "HomeADV/adv_pic1").length() > 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.adv_viewpager_container).getVisibility());
	}

	@Test
	public void signedInUserSeesNextTripFromStore() {
		Store.User user = server.store.newUser("home" + (++users), "secret1");
		user.mobile = "13800000000";
		// registration's certificate, and a ticket of it for tomorrow
		user.data.put(CheckinRoutes.CERT_NO, String.format("1101051949126%05d", users));
		LocalDate day = LocalDate.now().plusDays(1);
		String tomorrow = day.toString();
		server.store.tickets.add(String.format("999-34000000%02d", users), "张三", "0",
				(String) user.data.get(CheckinRoutes.CERT_NO), user.mobile, "CA1501", "Y", day.atTime(8, 0));
		SignIn.as(user);

		MainActivity main = launch(true);

		Await.until(() -> (tomorrow + " CA1501").equals(text(main, R.id.label)));
		assertEquals("北京首都 T3", text(main, R.id.depart_city_code));
		assertEquals("上海虹桥 T2", text(main, R.id.arrival_city_code));
		// the startup reply shows the year summary entry to a signed-in user
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_trip_page).getVisibility());
		// and the seed's treasure box
		Await.until(() -> "猜航班准点，赢航旅豆".equals(text(main, R.id.treasure_text)));
	}

	@Test
	public void indexOfUnknownSessionLogsOut() {
		signIn("0123456789abcdef0123456789abcdef");

		launch(false);

		Await.until(() -> AppState.getToken() == null);
		assertEquals("", DbManager.getCachedToken());
		assertNull(AppState.currentUser.getPuuid());
	}

	@Test
	public void menuEntryOpensItsScreenAndMenuCloses() {
		MainActivity main = launch(false);
		main.slidingMenu.showMenu();

		main.findViewById(R.id.main_status_page).performClick();

		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(QueryFlyBagActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("MainActivity", next.getStringExtra("startActivity"));
		Await.until(() -> !main.slidingMenu.isMenuShowing());
		QueryFlyBagActivity bag = Robolectric.buildActivity(QueryFlyBagActivity.class, next).setup().get();
		assertEquals("北京首都", text(bag, R.id.fromCityText));
	}

	@Test
	public void backClosesMenuThenTwoPressesExit() {
		MainActivity main = launch(false);
		main.slidingMenu.showMenu();

		pressBack(main);
		assertFalse(main.slidingMenu.isMenuShowing());
		assertEquals(0, ShadowToast.shownToastCount());

		pressBack(main);
		assertEquals(main.getString(R.string.confirm_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		pressBack(main);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** As after SplashActivity (startup request) or as on a later return to the screen. */
	private static MainActivity launch(boolean fromSplash) {
		Intent intent = new Intent();
		if (fromSplash) {
			intent.putExtra("fromActivity", "SplashActivity");
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		assertNotNull(main.slidingMenu);
		return main;
	}

	/** A signed-in client, as login leaves it. */
	private static void signIn(String token) {
		UserInfo user = new UserInfo();
		user.setPnickname("traveller");
		user.setPuuid(token);
		AppState.currentUser = user;
		DbManager.saveUserInfo(user);
		AppState.setToken(token);
	}

	private static void pressBack(MainActivity main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(android.app.Activity a, int id) {
		TextView v = (TextView) a.findViewById(id);
		return v == null ? null : v.getText().toString();
	}
}
