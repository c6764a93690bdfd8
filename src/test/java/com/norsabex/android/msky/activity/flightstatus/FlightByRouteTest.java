package com.norsabex.android.msky.activity.flightstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.util.SelectCityActivity;
import com.norsabex.android.msky.activity.util.SelectDateActivity;
import com.norsabex.android.msky.airinfo.FlightSearchFragment;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.server.BackendServer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The follow list's second tab searches flights by route (rpid 300028) and opens the list of
 * the seed's flights; a route without flights gets the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightByRouteTest {
	private static final String TOMORROW = new SimpleDateFormat("yyyy-MM-dd")
			.format(new Date(System.currentTimeMillis() + 86400000L));

	private AttentionActivity attention;
	private FlightSearchFragment search;

	@Before
	public void setUp() throws Exception {
		BackendServer.shared();
		attention = Robolectric.buildActivity(AttentionActivity.class, new Intent()).setup().get();
		((ViewPager) attention.findViewById(R.id.pager)).setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		search = (FlightSearchFragment) attention.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		// tomorrow, from the date picker
		Intent date = new Intent();
		date.putExtra("date", TOMORROW);
		pick(R.id.info_date_panel, SelectDateActivity.class, date);
	}

	@Test
	public void pekToShaTomorrowListsTheSeedFlight() {
		assertEquals("北京首都", text(search.getView(), R.id.info_depart_city_name));
		assertEquals("上海虹桥", text(search.getView(), R.id.info_arrive_city_name));

		search.getView().findViewById(R.id.info_search_btn).performClick();

		Await.until(() -> shadowOf(attention).peekNextStartedActivity() != null);
		Intent next = shadowOf(attention).getNextStartedActivity();
		assertEquals(FlightListActivity.class.getName(), next.getComponent().getClassName());
		FlightListActivity list = Robolectric.buildActivity(FlightListActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("北京首都 - 上海虹桥", String.valueOf(list.getActionBar().getSubtitle()));
		ListView rows = (ListView) list.findViewById(android.R.id.list);
		assertEquals(1, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("CA1501", text(row, R.id.flightNo));
		assertEquals("08:00", text(row, R.id.departTime));
		assertEquals("T3", text(row, R.id.terminal));
		assertEquals("10:10", text(row, R.id.arriveTime));
		assertEquals("计划", text(row, R.id.status));
	}

	@Test
	public void routeWithoutFlightsGetsServersMessage() {
		Intent city = new Intent();
		city.putExtra("city", new MapPoint("CAN", "广州白云", null, true));
		pick(R.id.info_arrive_city_name, SelectCityActivity.class, city);

		search.getView().findViewById(R.id.info_search_btn).performClick();

		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "暂无该航线航班信息".equals(
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertEquals(null, shadowOf(attention).peekNextStartedActivity());
	}

	/** Taps the view, which opens the picker, and hands back the picker's answer. */
	private void pick(int view, Class<? extends Activity> picker, Intent answer) {
		search.getView().findViewById(view).performClick();
		Intent started = shadowOf(attention).getNextStartedActivity();
		assertEquals(picker.getName(), started.getComponent().getClassName());
		shadowOf(attention).receiveResult(started, Activity.RESULT_OK, answer);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
