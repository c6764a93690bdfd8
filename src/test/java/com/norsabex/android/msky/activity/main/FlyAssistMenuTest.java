package com.norsabex.android.msky.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.PopupWindow;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.activity.airport.AirPortHomeActivity;
import com.norsabex.android.msky.activity.airport.AirPortInOut;
import com.norsabex.android.msky.activity.checkin.CheckInfoActivity;
import com.norsabex.android.msky.activity.flightstatus.FlightAttentionActivity;
import com.norsabex.android.msky.activity.friend.FriendContactStaticActivity;
import com.norsabex.android.msky.activity.ticketbooking.TicketSearchOneWayActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;

/**
 * The main screen's "航旅助手" popup: each of its six entries opens its screen, which is created
 * and resumed; signed out, check-in and friends open the login screen instead.
 */
@RunWith(RobolectricTestRunner.class)
public class FlyAssistMenuTest {
	private static int users;

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
	}

	@Test
	public void signedInEntriesOpenTheirScreens() {
		Store.User user = server.store.newUser("assist" + (++users), "secret1");
		SignIn.as(user);
		String token = AppState.getToken();
		// the device's address book, empty (Robolectric has no contacts provider)
		RoboCursor contacts = new RoboCursor();
		contacts.setColumnNames(Arrays.asList("display_name", "data1"));
		contacts.setResults(new Object[0][]);
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contacts);
		MainActivity main = launchMain();

		openAndResume(main, R.id.miaoji1, AirPortHomeActivity.class);
		Intent checkIn = openAndResume(main, R.id.miaoji2, CheckInfoActivity.class);
		assertEquals(1, checkIn.getIntExtra("type", 0));
		assertEquals(token, checkIn.getStringExtra("sid"));
		openAndResume(main, R.id.miaoji3, FlightAttentionActivity.class);
		openAndResume(main, R.id.miaoji4, TicketSearchOneWayActivity.class);
		openAndResume(main, R.id.miaoji5, FriendContactStaticActivity.class);
		openAndResume(main, R.id.miaoji6, AirPortInOut.class);
	}

	@Test
	public void signedOutCheckInAndFriendsOpenLogin() {
		MainActivity main = launchMain();

		for (int entry : new int[] { R.id.miaoji2, R.id.miaoji5 }) {
			clickEntry(main, entry);
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		}
	}

	private static MainActivity launchMain() {
		return Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
	}

	/** Opens the popup from its button, as a tap does, and taps one of its entries. */
	private static void clickEntry(MainActivity main, int entry) {
		main.findViewById(R.id.btn_popup_menu).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View item = popup.getContentView().findViewById(entry);
		item.performClick();
		assertFalse(popup.isShowing());
	}

	/** Taps the entry, checks the screen it starts, and creates and resumes that screen. */
	private static Intent openAndResume(MainActivity main, int entry, Class<? extends Activity> screen) {
		clickEntry(main, entry);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(controller.get().isFinishing());
		controller.pause().stop().destroy();
		return next;
	}
}
