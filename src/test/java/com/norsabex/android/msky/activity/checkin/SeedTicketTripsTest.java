package com.norsabex.android.msky.activity.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.activity.account.RegistActivity;
import com.norsabex.android.msky.activity.boarding.BoardingCardActivity;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.activity.myjourney.MyTravelFlightsActivity;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Trips from the stand-in's seeded tickets (stubs/server/seed/tickets.json): a user who registers
 * with a seeded certificate finds its segment open for check-in on the main screen's flight card
 * and in my trips, checks in on it with a seat and opens its boarding pass; a user registered with
 * another seeded certificate sees only that passenger's trips; a ticket of an airline without
 * mobile check-in sends its passenger to the counter and the check-in notes.
 */
@RunWith(RobolectricTestRunner.class)
public class SeedTicketTripsTest {

	@Test
	public void registeredCertificatesTicketsAreTripsToCheckInAndBoard() throws IOException {
		BackendServer.shared();
		// 张伟: CA1501 open for check-in, MU5101 in three days, flown ones
		MainActivity main = register("seedzhang", "13911110001", "110101198805200017");
		Await.until(() -> "立即值机".equals(text(main, R.id.action_need_to_be_taken)));
		assertTrue(text(main, R.id.label).endsWith(" CA1501"));
		assertTrue(myTripsShow(main, "MU5101"));

		main.findViewById(R.id.switch_minute_flight_layout).performClick();
		CheckInfoActivity info = next(main, CheckInfoActivity.class);
		Await.until(() -> info.findViewById(R.id.air_submit_button).getVisibility() == View.VISIBLE);
		info.findViewById(R.id.air_submit_button).performClick();
		CheckInfoSelectSeats seats = next(info, CheckInfoSelectSeats.class);
		String seat = tapFreeSeat(seats);
		shadowOf(seats).clickMenuItem(Menu.FIRST);
		CheckinfoResultActivity result = next(seats, CheckinfoResultActivity.class);
		Await.until(() -> ("座位  " + seat).equals(text(result, R.id.seat_text)));

		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		Await.until(() -> "查看登机牌".equals(text(again, R.id.action_need_to_be_taken)));
		again.findViewById(R.id.switch_minute_flight_layout).performClick();
		Await.until(() -> shadowOf(again).peekNextStartedActivity() != null);
		BoardingCardActivity card = next(again, BoardingCardActivity.class);
		assertEquals(seat, text(card, R.id.seat_text));
		assertEquals("张伟", text(card, R.id.name_text));

		// 李娜: CZ3101 and a flown CA1501, none of 张伟's
		MainActivity other = register("seedli", "13922220002", "310104199003150028");
		Await.until(() -> text(other, R.id.label) != null && text(other, R.id.label).endsWith(" CZ3101"));
		assertFalse(myTripsShow(other, "MU5101"));
	}

	@Test
	public void seededTicketOfAirlineWithoutMobileCheckinOpensCheckinNotes() throws IOException {
		BackendServer.shared();
		// 王芳: 9C8861 today; 9C has no mobile check-in (airlines.json)
		MainActivity main = register("seedwang", "13933330003", "530102199207120046");
		Await.until(() -> "请到KMGT1值机柜台".equals(text(main, R.id.action_need_to_be_taken)));
		assertTrue(text(main, R.id.label).endsWith(" 9C8861"));

		main.findViewById(R.id.switch_minute_flight_layout).performClick();
		next(main, NotCheckinForever.class);
	}

	/** Registers from the login screen with the certificate; the main screen it opens. */
	private static MainActivity register(String name, String mobile, String cert) throws IOException {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_regist_link).performClick();
		RegistActivity regist = next(login, RegistActivity.class);
		type(regist, R.id.et_username_register, name);
		type(regist, R.id.et_pwd_register, "secret1");
		type(regist, R.id.et_mobile_register, mobile);
		type(regist, R.id.et_cardno, cert);
		regist.findViewById(R.id.btn_get_validate_code).performClick();
		Store store = BackendServer.shared().store;
		Await.until(() -> store.smsCodes.containsKey(mobile));
		type(regist, R.id.balidate_code, store.smsCodes.get(mobile));
		regist.findViewById(R.id.btn_regist).performClick();
		Await.until(regist::isFinishing);
		return next(regist, MainActivity.class);
	}

	/** "我的行程" on the main screen: whether the list shows the text once synced. */
	private static boolean myTripsShow(MainActivity main, String text) {
		main.findViewById(R.id.menu_item_my_update).performClick();
		MyTravelFlightsActivity trips = next(main, MyTravelFlightsActivity.class);
		// every account holds a trip that departs today or later
		Await.until(() -> hasText(trips.getWindow().getDecorView(), "CA1501") || hasText(trips.getWindow().getDecorView(), "CZ3101"));
		return hasText(trips.getWindow().getDecorView(), text);
	}

	/** Taps the middle of the first free seat of the map the server sent; that seat. */
	private static String tapFreeSeat(CheckInfoSelectSeats seats) {
		Await.until(() -> seats.seatMapList != null && seats.seatView.getHeight() > 0);
		String[][] map = seats.seatMapList.getS2cSeatMapInfo()[0].getSeatMapResult();
		for (int r = 1; r < map.length; r++) {
			for (int c = 1; c < map[r].length - 1; c++) {
				if ("*".equals(map[r][c])) {
					float w = (seats.seatView.getWidth() - 60f) / (map[0].length - 2);
					float h = (seats.seatView.getHeight() - 50f) / (map.length - 1);
					long t = SystemClock.uptimeMillis();
					float x = 30 + w * (c - 0.5f), y = 50 + h * (r - 0.5f);
					seats.seatView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
					seats.seatView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
					assertEquals(map[r][0] + map[0][c], text(seats, R.id.selected_seat));
					return map[r][0] + map[0][c];
				}
			}
		}
		throw new AssertionError("no free seat");
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		T a = Robolectric.buildActivity(type, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		TextView v = (TextView) a.findViewById(id);
		return v == null ? null : v.getText().toString();
	}

	private static boolean hasText(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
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
