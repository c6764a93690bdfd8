package com.norsabex.android.msky.activity.myjourney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.account.AccountSettingsActivity;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.Store;

import java.io.IOException;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** My trips (200132): the synced list, the year filter and its totals, the identity gate. */
@RunWith(RobolectricTestRunner.class)
public class MyTripsTest {
	private static int users;
	private static int tickets;

	@Test
	public void yearFilterShowsThatYearsTripsAndTotals() throws IOException {
		Store.User user = user();
		LocalDate lastYear = LocalDate.now().minusYears(1);
		ticket(user, "CA1501", lastYear, 8);
		ticket(user, "MU5101", LocalDate.now().plusDays(2), 9);
		SignIn.as(user);
		MyTravelFlightsActivity trips = Robolectric.buildActivity(MyTravelFlightsActivity.class).setup().get();
		// synced: one coming trip, one flown
		Await.until(() -> trips.adapter.getChildrenCount(0) == 1 && trips.adapter.getChildrenCount(1) == 1);
		// the account's totals (the sync's trip statistics): flight time in minutes
		Await.until(() -> "总共飞行2小时10分".equals(text(trips, R.id.fly_real_state_totaltime)));
		assertEquals("还有1次未飞行", text(trips, R.id.fly_real_state_opencount));
		// the coming trip's row names its airline
		TextView airline = (TextView) trips.adapter.getChildView(0, 0, false, null, null).findViewById(R.id.flight_name);
		assertEquals("中国东方航空", airline.getText().toString());

		shadowOf(trips).clickMenuItem(2);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewWithTag("2").performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(lastYear.getYear() + "年", text(trips, R.id.left_title_item));
		assertEquals("总共飞行了1次", text(trips, R.id.fly_real_state_tripcount));
		// PEK-SHA, summed from the trips' pflykilo as the app reads it
		assertEquals("总共飞行了1076公里", text(trips, R.id.fly_real_state_totaldistance));
		assertEquals("还有0次未飞行", text(trips, R.id.fly_real_state_opencount));
		assertEquals("总共飞行2小时10分", text(trips, R.id.fly_real_state_totaltime));

		// 全部, on a device with no mobile network (Wi-Fi only): back to every trip
		ConnectivityManager cm = (ConnectivityManager) trips.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(trips).clickMenuItem(2);
		popup.getContentView().findViewById(R.id.show_fly_txt_all).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(popup.isShowing());
		assertEquals(1, trips.adapter.getChildrenCount(0));
	}

	@Test
	public void unverifiedUserIsSentToAccountCentre() throws IOException {
		ShadowAlertDialog.reset();
		SignIn.as(user());
		MyTravelFlightsActivity trips = Robolectric.buildActivity(MyTravelFlightsActivity.class).setup().get();

		// the sync's authstatus 0: not verified
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("认证您的身份信息后，可以查询更多历史行程哦~~", String.valueOf(shadowOf(ask).getMessage()));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(trips).getNextStartedActivity();
		assertEquals(AccountSettingsActivity.class.getName(), next.getComponent().getClassName());
	}

	private static Store.User user() throws IOException {
		Store.User user = BackendServer.shared().store.newUser("mytrips" + (++users), "secret1");
		user.mobile = "13800000000";
		// registration's certificate: the user's trips are its tickets
		user.data.put(CheckinRoutes.CERT_NO, String.format("1101051949129%05d", users));
		return user;
	}

	private static void ticket(Store.User user, String flight, LocalDate day, int hour) throws IOException {
		BackendServer.shared().store.tickets.add(String.format("999-37000%05d", ++tickets), "张三", "0",
				(String) user.data.get(CheckinRoutes.CERT_NO), user.mobile, flight, "Y", day.atTime(hour, 0));
	}

	private static String text(Activity a, int id) {
		TextView v = (TextView) a.findViewById(id);
		return v == null ? null : v.getText().toString();
	}
}
