package com.norsabex.android.msky.activity.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.boarding.BoardingCardActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.MainRoutes;
import com.norsabex.android.msky.server.Store;

import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Online check-in from the main screen's "值机" entry: the notes (200156), the passenger's
 * certificate and mobile, and the segments open for check-in (300002); the boarding pass after
 * check-in; the records and cancel (300601, 300006); the server's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinTest {
	private static int users;

	@Test
	public void notesThenPassengerListsOpenTrip() {
		Store.User user = newUser();
		trip(user, LocalDateTime.now().plusHours(3));
		CheckInfoActivity info = checkInfo(signIn(user));
		Await.until(() -> info.checkinButton.getVisibility() == View.VISIBLE);
		assertEquals("我已阅读并同意《旅客须知》", text(info, R.id.checkin_notice1_text));

		CheckinfoListActvity list = listFor(info, cert(user), user.mobile);
		Await.until(() -> list.adapter.getCount() == 1);
		View row = list.adapter.getView(0, null, (ListView) list.findViewById(R.id.simpeList));
		assertEquals("CA1501", text(row, R.id.checkin_choosesegment_content_fltno_text));
		assertEquals("北京 - 上海", text(row, R.id.checkin_choosesegment_content_port_text));
		assertEquals("未值机", text(row, R.id.checkin_choosesegment_content_status_text));
	}

	@Test
	public void openSegmentFreeSeatChecksIn() {
		Store.User user = newUser();
		trip(user, LocalDateTime.now().plusHours(3));
		CheckInfoActivity info = checkInfo(signIn(user));
		Await.until(() -> info.checkinButton.getVisibility() == View.VISIBLE);
		CheckinfoListActvity list = listFor(info, cert(user), user.mobile);
		Await.until(() -> list.adapter.getCount() == 1);

		ListView rows = (ListView) list.findViewById(R.id.simpeList);
		rows.performItemClick(list.adapter.getView(0, null, rows), 0, 0);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(CheckInfoSelectSeats.class.getName(), next.getComponent().getClassName());
		CheckInfoSelectSeats seats = Robolectric.buildActivity(CheckInfoSelectSeats.class, next).setup().get();
		Await.until(() -> seats.seatMapList != null && seats.seatView.getHeight() > 0);

		// The first free seat of the map the server sent; a tap on its middle selects it.
		String[][] map = seats.seatMapList.getS2cSeatMapInfo()[0].getSeatMapResult();
		int row = 0;
		int col = 0;
		for (int r = 1; r < map.length && row == 0; r++) {
			for (int c = 1; c < map[r].length - 1; c++) {
				if ("*".equals(map[r][c])) {
					row = r;
					col = c;
					break;
				}
			}
		}
		String seat = map[row][0] + map[0][col];
		float cellWidth = (seats.seatView.getWidth() - 60f) / (map[0].length - 2);
		float cellHeight = (seats.seatView.getHeight() - 50f) / (map.length - 1);
		tap(seats.seatView, 30 + cellWidth * (col - 0.5f), 50 + cellHeight * (row - 0.5f));
		assertEquals(seat, text(seats, R.id.selected_seat));

		shadowOf(seats).clickMenuItem(Menu.FIRST);
		next = shadowOf(seats).getNextStartedActivity();
		assertEquals(CheckinfoResultActivity.class.getName(), next.getComponent().getClassName());
		CheckinfoResultActivity result = Robolectric.buildActivity(CheckinfoResultActivity.class, next).setup().get();
		Await.until(() -> result.passengerLayout.getChildCount() == 1);
		assertEquals("座位  " + seat, text(result, R.id.seat_text));
		S2cTravelSub trip = MainRoutes.trips(user).get(0);
		assertEquals("CHECKED IN", trip.getPtkstatus());
		assertEquals(seat, trip.getPseatnum());

		// the boarding pass: the airline's name and the boarding number the check-in gave
		result.findViewById(R.id.boarding_button).performClick();
		next = shadowOf(result).getNextStartedActivity();
		BoardingCardActivity card = Robolectric.buildActivity(BoardingCardActivity.class, next).setup().get();
		Await.until(() -> !text(card, R.id.flyname_text).isEmpty());
		assertEquals("中国国际航空", text(card, R.id.flyname_text));
		assertTrue(trip.getBdNum().matches("\\d{3}"));
		assertEquals("登机号：" + trip.getBdNum(), text(card, R.id.flight_no_text));
	}

	@Test
	public void recordListsCheckedInSegmentAndCancelReopensIt() throws Exception {
		Store.User user = newUser();
		trip(user, LocalDateTime.now().plusHours(3));
		S2cTravelSub trip = MainRoutes.trips(user).get(0);
		// As the check-in (300005) leaves it.
		trip.setPtkstatus("CHECKED IN");
		trip.setPseatnum("3C");
		trip.setBoardingPassFlag(1);
		signIn(user);
		ShadowAlertDialog.reset();
		CheckinRecordActivity records = Robolectric.buildActivity(CheckinRecordActivity.class).setup().get();
		Await.until(() -> records.recordAdapter != null && records.recordAdapter.getCount() == 1);
		ListView list = records.recordListView;
		View row = records.recordAdapter.getView(0, null, list);
		assertEquals("CA1501", text(row, R.id.checkin_record_flightno));
		assertEquals("座位 3C", text(row, R.id.checkin_record_seat));
		assertEquals("舱位 Y", text(row, R.id.checkin_record_cabin));
		row.findViewById(R.id.checkin_record_boarding_btn).performClick();
		assertEquals(BoardingCardActivity.class.getName(),
				shadowOf(records).getNextStartedActivity().getComponent().getClassName());

		row.findViewById(R.id.checkin_record_cancel_btn).performClick();
		Intent next = shadowOf(records).getNextStartedActivity();
		assertEquals(CancleCheckinActivity.class.getName(), next.getComponent().getClassName());
		CancleCheckinActivity cancel = Robolectric.buildActivity(CancleCheckinActivity.class, next).setup().get();
		Await.until(() -> cancel.backImage.getDrawable() != null);
		assertEquals("舱位  Y", text(cancel, R.id.cabin_txtv));
		String code = BackendServer.shared().store.randCodes.get(AppState.phoneNumber);
		cancel.inputEdit.setText(code);
		cancel.findViewById(R.id.airline_btn_confirm).performClick();
		awaitDialog("取消值机成功");
		assertEquals("OPEN FOR USE", trip.getPtkstatus());
		assertNull(trip.getPseatnum());
	}

	@Test
	public void tripNotYetOpenGetsServersMessage() {
		Store.User user = newUser();
		trip(user, LocalDateTime.now().plusDays(3));
		CheckInfoActivity info = checkInfo(signIn(user));
		Await.until(() -> info.checkinButton.getVisibility() == View.VISIBLE);

		CheckinfoListActvity list = listFor(info, cert(user), user.mobile);
		awaitDialog("您的航班当前不在值机时间内，请在航班起飞前24小时至45分钟办理");
		assertEquals(0, list.adapter.getCount());
	}

	@Test
	public void unknownAirlineGetsServersMessage() {
		Intent start = signIn(newUser());
		start.putExtra("airline", "ZZ");
		CheckInfoActivity info = checkInfo(start);

		awaitDialog("该航空公司暂不支持手机值机");
		assertEquals(View.GONE, info.checkinButton.getVisibility());
	}

	private static Store.User newUser() {
		try {
			Store.User user = BackendServer.shared().store.newUser("checkin" + (++users), "secret1");
			// Own range: other tests find their users by mobile.
			user.mobile = String.format("137000%05d", users);
			// registration's certificate, one per user: the user's trips are its tickets
			user.data.put(CheckinRoutes.CERT_NO, String.format("1101051949123%05d", users));
			user.data.put("chnName", "张三");
			return user;
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private static String cert(Store.User user) {
		return (String) user.data.get(CheckinRoutes.CERT_NO);
	}

	/** A booked (not checked-in) ticket of the user's certificate, departing at the given time. */
	private static void trip(Store.User user, LocalDateTime departs) {
		try {
			// Ticket numbers are unique, as the server's lookups by ticket expect.
			BackendServer.shared().store.tickets.add(String.format("999-31000000%02d", users), "张三", "0", cert(user),
					user.mobile, "CA1501", "Y", departs);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Signed in as login leaves the client; the intent the main screen's "值机" entry sends. */
	private static Intent signIn(Store.User user) {
		SignIn.as(user);
		String token = AppState.getToken();
		Intent start = new Intent();
		start.putExtra("cid", AppState.loginState);
		start.putExtra("type", 1);
		start.putExtra("sid", token);
		start.putExtra("resource", 1);
		return start;
	}

	private static CheckInfoActivity checkInfo(Intent start) {
		ShadowAlertDialog.reset();
		return Robolectric.buildActivity(CheckInfoActivity.class, start).setup().get();
	}

	/** "值机" on the notes, then the passenger's certificate and mobile on the next screen. */
	private static CheckinfoListActvity listFor(CheckInfoActivity info, String cert, String mobile) {
		info.findViewById(R.id.air_submit_button).performClick();
		Intent next = shadowOf(info).getNextStartedActivity();
		assertEquals(CheckInfoAddPassenger.class.getName(), next.getComponent().getClassName());
		CheckInfoAddPassenger add = Robolectric.buildActivity(CheckInfoAddPassenger.class, next).setup().get();
		((EditText) add.findViewById(R.id.airline_ticket_num_edit)).setText(cert);
		((EditText) add.findViewById(R.id.airline_ticket_phone_num_edit)).setText(mobile);
		add.findViewById(R.id.air_submit_button).performClick();
		next = shadowOf(add).getNextStartedActivity();
		assertEquals(CheckinfoListActvity.class.getName(), next.getComponent().getClassName());
		CheckinfoListActvity list = Robolectric.buildActivity(CheckinfoListActvity.class, next).setup().get();
		assertNull(shadowOf(list).getNextStartedActivity());
		return list;
	}

	private static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		TextView v = (TextView) root.findViewById(id);
		return v == null ? null : v.getText().toString();
	}

	private static void awaitDialog(String message) {
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}
}
