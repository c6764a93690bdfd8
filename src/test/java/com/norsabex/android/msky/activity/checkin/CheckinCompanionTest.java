package com.norsabex.android.msky.activity.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cFavoritePeople;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.boarding.BoardingCardActivity;
import com.norsabex.android.msky.activity.taxi.TaxiHomeActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.PassengerRoutes;
import com.norsabex.android.msky.server.Store;
import com.norsabex.android.msky.server.Tickets;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Seats chosen for the user and a companion from the frequent contacts (300004), with the
 * companion's frequent-flyer card from the card types the airline takes (300602), checked in
 * together (300005); the result screen's boarding pass, SMS notice and taxi buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinCompanionTest {
	private static int users;
	private static int tickets;

	@Test
	public void companionWithCardChecksInAndGetsSmsNotice() throws IOException {
		Store.User user = newUser();
		Tickets.Ticket mine = ticket(user.mobile, (String) user.data.get(CheckinRoutes.CERT_NO), "张三");
		Tickets.Ticket theirs = ticket("13912345678", String.format("5101011985050500%02d", users), "李四");
		S2cFavoritePeople contact = new S2cFavoritePeople();
		contact.setId(users);
		contact.setUserName("李四");
		contact.setCertType("0");
		contact.setCertNo(theirs.certNo);
		contact.setUserMobile(theirs.mobile);
		// as saving the contact (300001) leaves it
		PassengerRoutes.people(user).add(contact);
		CheckInfoSelectSeats seats = seatsFor(user);

		// "+" on the passenger bar: the companion from the contacts
		seats.onAddItem();
		Intent pick = shadowOf(seats).getNextStartedActivity();
		CheckinfoCommonlyUsedContact contacts = Robolectric.buildActivity(CheckinfoCommonlyUsedContact.class, pick).setup().get();
		ListView rows = (ListView) contacts.findViewById(R.id.simpeList);
		Await.until(() -> rows.getAdapter().getCount() == 1);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Await.until(contacts::isFinishing);
		shadowOf(seats).receiveResult(pick, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());

		// the companion's card: type from the airline's list, then the number
		seats.findViewById(R.id.checkinfo_select_seat_card_view).performClick();
		Intent cardIntent = shadowOf(seats).getNextStartedActivity();
		// a copy, as the system delivers it: the list reuses its own intent for the type list
		FFCCardListActivity cards = Robolectric.buildActivity(FFCCardListActivity.class, new Intent(cardIntent)).setup().get();
		cards.findViewById(R.id.cardtype).performClick();
		Intent typeIntent = shadowOf(cards).getNextStartedActivity();
		CheckinfoFrequentFlyerCardListActivity types = Robolectric.buildActivity(
				CheckinfoFrequentFlyerCardListActivity.class, typeIntent).setup().get();
		ListView typeRows = (ListView) types.findViewById(R.id.simpeList);
		Await.until(() -> typeRows.getAdapter().getCount() == 1);
		assertEquals("国航知音卡", ((TextView) typeRows.getAdapter().getView(0, null, typeRows)).getText().toString());
		typeRows.getAdapter().getView(0, null, typeRows).performClick();
		shadowOf(cards).receiveResult(typeIntent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
		assertEquals("CA", ((TextView) cards.findViewById(R.id.card_type)).getText().toString());
		((EditText) cards.findViewById(R.id.card_number_input)).setText("CA001234567");
		cards.findViewById(android.R.id.button1).performClick();
		assertTrue(cards.isFinishing());
		assertEquals("CA001234567", shadowOf(cards).getResultIntent().getStringExtra("cardNo"));
		shadowOf(seats).receiveResult(cardIntent, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
		assertEquals("CA CA001234567", ((TextView) seats.findViewById(R.id.checklnfo_select_seat_card_info)).getText().toString());

		// a free seat each: the companion's first, then the user's
		Set<String> chosen = new HashSet<>();
		chosen.add(tapFreeSeat(seats, chosen));
		chosen.add(tapFreeSeat(seats, chosen));
		shadowOf(seats).clickMenuItem(Menu.FIRST);
		Intent next = shadowOf(seats).getNextStartedActivity();
		CheckinfoResultActivity result = Robolectric.buildActivity(CheckinfoResultActivity.class, next).setup().get();
		Await.until(() -> result.passengerLayout.getChildCount() >= 2);
		assertEquals("CHECKED IN", mine.trip.getPtkstatus());
		assertEquals("CHECKED IN", theirs.trip.getPtkstatus());
		assertTrue(chosen.contains(theirs.trip.getPseatnum()));

		// the companion is told by SMS; the user's own row offers none
		View companionRow = row(result, "李四");
		assertEquals(View.INVISIBLE, row(result, "张三").findViewById(R.id.phone_button).getVisibility());
		companionRow.findViewById(R.id.phone_button).performClick();
		Intent sms = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13912345678", sms.getDataString());

		companionRow.findViewById(R.id.boarding_button).performClick();
		next = shadowOf(result).getNextStartedActivity();
		assertEquals(BoardingCardActivity.class.getName(), next.getComponent().getClassName());
		result.findViewById(R.id.taxi_button).performClick();
		next = shadowOf(result).getNextStartedActivity();
		assertEquals(TaxiHomeActivity.class.getName(), next.getComponent().getClassName());
	}

	/** The notes and their two boxes, the user's certificate and mobile, the open segment. */
	private static CheckInfoSelectSeats seatsFor(Store.User user) throws IOException {
		UserInfo info = new UserInfo();
		info.setPrealname("张三");
		info.setPmob(user.mobile);
		SignIn.as(user, info);
		Intent start = new Intent();
		start.putExtra("cid", AppState.loginState);
		start.putExtra("type", 1);
		start.putExtra("sid", AppState.getToken());
		start.putExtra("resource", 1);
		CheckInfoActivity notes = Robolectric.buildActivity(CheckInfoActivity.class, start).setup().get();
		Await.until(() -> notes.checkinButton.getVisibility() == View.VISIBLE);
		// both boxes come ticked; "值机" goes with them only
		CheckBox agree = (CheckBox) notes.findViewById(R.id.checkin_notice2_check);
		agree.setChecked(false);
		assertFalse(notes.checkinButton.isClickable());
		agree.setChecked(true);
		assertTrue(notes.checkinButton.isClickable());
		notes.checkinButton.performClick();

		CheckInfoAddPassenger add = Robolectric.buildActivity(CheckInfoAddPassenger.class,
				shadowOf(notes).getNextStartedActivity()).setup().get();
		((EditText) add.findViewById(R.id.airline_ticket_num_edit)).setText((String) user.data.get(CheckinRoutes.CERT_NO));
		((EditText) add.findViewById(R.id.airline_ticket_phone_num_edit)).setText(user.mobile);
		add.findViewById(R.id.air_submit_button).performClick();
		CheckinfoListActvity list = Robolectric.buildActivity(CheckinfoListActvity.class,
				shadowOf(add).getNextStartedActivity()).setup().get();
		Await.until(() -> list.adapter.getCount() == 1);
		ListView rows = (ListView) list.findViewById(R.id.simpeList);
		rows.performItemClick(list.adapter.getView(0, null, rows), 0, 0);
		CheckInfoSelectSeats seats = Robolectric.buildActivity(CheckInfoSelectSeats.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		Await.until(() -> seats.seatMapList != null && seats.seatView.getHeight() > 0);
		return seats;
	}

	/** Taps the first free seat of the map not yet chosen; its name, e.g. "3C". */
	private static String tapFreeSeat(CheckInfoSelectSeats seats, Set<String> chosen) {
		String[][] map = seats.seatMapList.getS2cSeatMapInfo()[0].getSeatMapResult();
		for (int r = 1; r < map.length; r++) {
			for (int c = 1; c < map[r].length - 1; c++) {
				String seat = map[r][0] + map[0][c];
				if ("*".equals(map[r][c]) && !chosen.contains(seat)) {
					float cellWidth = (seats.seatView.getWidth() - 60f) / (map[0].length - 2);
					float cellHeight = (seats.seatView.getHeight() - 50f) / (map.length - 1);
					float x = 30 + cellWidth * (c - 0.5f);
					float y = 50 + cellHeight * (r - 0.5f);
					long t = SystemClock.uptimeMillis();
					seats.seatView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
					seats.seatView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
					return seat;
				}
			}
		}
		throw new AssertionError("no free seat");
	}

	private static View row(CheckinfoResultActivity result, String name) {
		for (int i = 0; i < result.passengerLayout.getChildCount(); i++) {
			View row = result.passengerLayout.getChildAt(i);
			TextView n = (TextView) row.findViewById(R.id.passenger_name);
			if (n != null && name.equals(n.getText().toString())) {
				return row;
			}
		}
		throw new AssertionError("no row of " + name);
	}

	private static Store.User newUser() throws IOException {
		Store.User user = BackendServer.shared().store.newUser("companion" + (++users), "secret1");
		user.mobile = String.format("136300%05d", users);
		user.data.put(CheckinRoutes.CERT_NO, String.format("1101051980010100%02d", users));
		return user;
	}

	/** A ticket on CA1501 in 3 hours (open for check-in). */
	private static Tickets.Ticket ticket(String mobile, String cert, String name) throws IOException {
		return BackendServer.shared().store.tickets.add(String.format("999-3630%04d%02d", users, ++tickets),
				name, "0", cert, mobile, "CA1501", "Y", LocalDateTime.now().plusHours(3));
	}
}
