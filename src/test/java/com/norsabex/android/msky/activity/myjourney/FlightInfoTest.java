package com.norsabex.android.msky.activity.myjourney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cGetSameTripMsgStub;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.checkin.CheckInfoActivity;
import com.norsabex.android.msky.activity.checkin.NotCheckinRightNow;
import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.Store;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A trip's detail from my trips: its messages (200150), the other app users on its flight
 * (200103), then flight status (300027) and mobile check-in (200059) from its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightInfoTest {
	private static int users;

	@Test
	public void tripDetailShowsMessagesFellowsAndLeadsToStatusAndCheckIn() throws IOException {
		// CZ3101 is 40 minutes late in flights.json; another user holds a ticket of the same flight
		LocalDateTime departs = LocalDateTime.now().plusHours(3).withSecond(0).withNano(0);
		Store.User user = user("13800000001", departs);
		Store.User fellow = user("13800000002", departs);
		signIn(user);
		MyTravelFlightsActivity trips = Robolectric.buildActivity(MyTravelFlightsActivity.class).setup().get();
		Await.until(() -> trips.adapter.getChildrenCount(0) == 1);

		// the first upcoming trip: the row under the first group's header
		trips.listView.performItemClick(null, trips.listView.getHeaderViewsCount() + 1, 0);
		Intent next = shadowOf(trips).getNextStartedActivity();
		assertEquals(FlightInfoActivity.class.getName(), next.getComponent().getClassName());
		FlightInfoActivity info = Robolectric.buildActivity(FlightInfoActivity.class, next).setup().get();
		Await.until(() -> "消息(共1条消息)".equals(info.messageCountView.getText().toString()));
		// the message's row, as the panel's list draws it
		View row = info.messageAdapter.getView(0, null, null);
		assertEquals("CZ3101", ((TextView) row.findViewById(R.id.notice_category)).getText().toString());
		Await.until(() -> info.sameTripMsg != null);
		List<String> fellows = new ArrayList<>();
		for (S2cGetSameTripMsgStub stub : info.sameTripMsg.getS2cGetSameTripMsgStub()) {
			fellows.add(stub.getNickName());
		}
		assertTrue(fellows.toString(), fellows.contains(fellow.userName) && !fellows.contains(user.userName));

		shadowOf(info).clickMenuItem(1);
		Await.until(() -> shadowOf(info).peekNextStartedActivity() != null);
		assertEquals(FlightDetailActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		shadowOf(info).clickMenuItem(4);
		Await.until(() -> shadowOf(info).peekNextStartedActivity() != null);
		assertEquals(CheckInfoActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void checkInNotOpenYetLeadsToItsTimes() throws IOException {
		Store.User user = user("13800000003", LocalDateTime.now().plusDays(3).withSecond(0).withNano(0));
		signIn(user);
		MyTravelFlightsActivity trips = Robolectric.buildActivity(MyTravelFlightsActivity.class).setup().get();
		Await.until(() -> trips.adapter.getChildrenCount(0) == 1);
		trips.listView.performItemClick(null, trips.listView.getHeaderViewsCount() + 1, 0);
		FlightInfoActivity info = Robolectric.buildActivity(FlightInfoActivity.class, shadowOf(trips).getNextStartedActivity())
				.setup().get();

		// 200059 refuses: the segment opens 24 hours before departure
		shadowOf(info).clickMenuItem(4);
		Await.until(() -> shadowOf(info).peekNextStartedActivity() != null);
		assertEquals(NotCheckinRightNow.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}

	/** A user with a certificate of its own and a ticket of it. */
	private static Store.User user(String mobile, LocalDateTime departs) throws IOException {
		Store store = BackendServer.shared().store;
		Store.User user = store.newUser("flightinfo" + (++users), "secret1");
		user.mobile = mobile;
		user.data.put(CheckinRoutes.CERT_NO, String.format("1101051949130%05d", users));
		store.tickets.add(String.format("784-38000000%02d", users), "张三", "0", (String) user.data.get(CheckinRoutes.CERT_NO),
				mobile, "CZ3101", "Y", departs);
		return user;
	}

	private static void signIn(Store.User user) throws IOException {
		UserInfo info = new UserInfo();
		info.setPmob(user.mobile);
		SignIn.as(user, info);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
