package com.norsabex.android.msky.activity.ticketbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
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
 * The one-way ticket search (300053): PEK to SHA tomorrow lists seed flights.json's flight on the
 * result screen; a route the seed has no flight on gets the server's message and no result screen.
 * A second search after cities picked anew; the departure-time range; the domestic detail with its
 * stops (200135, seed schedules.json); the international search (300199) and its route detail.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketSearchTest {
	private static final String TOMORROW =
			new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));

	@Before
	public void setUp() throws Exception {
		BackendServer.shared();
	}

	@Test
	public void pekToShaTomorrowListsSeedFlights() {
		TicketSearchOneWayActivity search = searchScreen();

		search.findViewById(R.id.query).performClick();

		TicketSearchResultActivity result = results(search);
		assertEquals("北京-上海", String.valueOf(result.getActionBar().getSubtitle()));
		assertEquals(TOMORROW, text(result.findViewById(R.id.ticket_result_date)));
		assertEquals("共1个结果", text(result.findViewById(R.id.ticket_result__header_resultcount)));
		ListView list = result.listView;
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("中国国际航空", text(row.findViewById(R.id.corp_name)));
		assertEquals("(CA1501)", text(row.findViewById(R.id.flightnum)));
		assertEquals("08:00", text(row.findViewById(R.id.departtime)));
		assertEquals("北京首都T3", text(row.findViewById(R.id.departair)));
		assertEquals("10:10", text(row.findViewById(R.id.arrivetime)));
		assertEquals("上海虹桥T2", text(row.findViewById(R.id.arriveair)));
		// the lowest of the seed's cabin fares, its cabin and discount
		assertEquals("870", text(row.findViewById(R.id.price)));
		assertEquals("M", text(row.findViewById(R.id.cabinDesc)));
		assertEquals("(7折)", text(row.findViewById(R.id.discount)));
	}

	@Test
	public void routeWithoutFlightsGetsNoFlightsMessage() {
		TicketSearchOneWayActivity search = searchScreen();
		pick(search, R.id.left_city, new Intent().putExtra("city", new MapPoint("CAN", "广州白云", null, true)));

		search.findViewById(R.id.query).performClick();

		// the loading dialog is an AlertDialog too: wait for the message dialog
		Await.until(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && "没有符合条件的航班".equals(String.valueOf(shadowOf(d).getMessage()));
		});
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void secondSearchFromChangedCitiesListsThatRoute() {
		TicketSearchOneWayActivity search = searchScreen();
		search.findViewById(R.id.query).performClick();
		Await.until(() -> shadowOf(search).peekNextStartedActivity() != null);
		shadowOf(search).getNextStartedActivity();

		pick(search, R.id.left_city, new Intent().putExtra("city", new MapPoint("SHA", "上海虹桥", null, true)));
		pick(search, R.id.right_city, new Intent().putExtra("city", new MapPoint("PEK", "北京首都", null, true)));
		assertEquals("上海虹桥", text(search.findViewById(R.id.left_city)));
		assertEquals("北京首都", text(search.findViewById(R.id.right_city)));
		search.findViewById(R.id.query).performClick();

		TicketSearchResultActivity result = results(search);
		assertEquals("上海-北京", String.valueOf(result.getActionBar().getSubtitle()));
		View row = result.listView.getAdapter().getView(result.listView.getHeaderViewsCount(), null, result.listView);
		assertEquals("(MU5101)", text(row.findViewById(R.id.flightnum)));
	}

	@Test
	public void departureTimeRangeLeavesOutEarlierFlights() {
		TicketSearchOneWayActivity search = searchScreen();
		// a tap at the middle tick moves the nearer (left) thumb there: from 12:00
		View bar = search.findViewById(R.id.gang_rangebar);
		float x = bar.getWidth() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
		bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
		assertEquals("12:00", text(search.findViewById(R.id.gang_min_time)));

		search.findViewById(R.id.query).performClick();
		Await.until(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && "没有符合条件的航班".equals(String.valueOf(shadowOf(d).getMessage()));
		});
		assertEquals("1200", search.ticketSearch.getRbegtime());
	}

	@Test
	public void historyPickRestoresRouteAndTimeRange() {
		TicketSearchOneWayActivity search = searchScreen();
		search.findViewById(R.id.query).performClick();
		results(search);
		pick(search, R.id.left_city, new Intent().putExtra("city", new MapPoint("CAN", "广州白云", null, true)));
		((com.edmodo.rangebar.RangeBar) search.findViewById(R.id.gang_rangebar)).setThumbIndices(3, 6);
		assertEquals("12:00", text(search.findViewById(R.id.gang_min_time)));

		shadowOf(search).clickMenuItem(2);
		AlertDialog history = ShadowAlertDialog.getLatestAlertDialog();
		history.getListView().performItemClick(null, 0, 0);
		assertEquals("北京首都", text(search.findViewById(R.id.left_city)));
		assertEquals("00:00", text(search.findViewById(R.id.gang_min_time)));
		assertEquals(0, search.minHour);
	}

	@Test
	public void domesticDetailShowsStops() {
		TicketSearchOneWayActivity search = searchScreen();
		pick(search, R.id.left_city, new Intent().putExtra("city", new MapPoint("CAN", "广州白云", null, true)));
		pick(search, R.id.right_city, new Intent().putExtra("city", new MapPoint("PEK", "北京首都", null, true)));
		search.findViewById(R.id.query).performClick();
		TicketSearchResultActivity result = results(search);

		result.listView.performItemClick(null, result.listView.getHeaderViewsCount(), 0);
		Intent next = shadowOf(result).getNextStartedActivity();
		assertEquals(TicketInfoAcitivyCivil.class.getName(), next.getComponent().getClassName());
		TicketInfoAcitivyCivil detail = Robolectric.buildActivity(TicketInfoAcitivyCivil.class, next).setup().get();
		assertEquals(" 中国南方航空 CZ3101", text(detail.headerView.findViewById(R.id.msky_lbl_aircorp_flight_no2)));
		// the day searched, and every cabin of the seed with its fare
		assertEquals(Integer.parseInt(TOMORROW.substring(8)) + "", text(detail.headerView.findViewById(R.id.tv_date_day)));
		ListView cabins = (ListView) detail.findViewById(R.id.msky_lvw_list);
		assertEquals(4, cabins.getAdapter().getCount() - cabins.getHeaderViewsCount());
		View f = cabins.getAdapter().getView(cabins.getHeaderViewsCount(), null, cabins);
		assertEquals("F舱", text(f.findViewById(R.id.text_code)));
		assertEquals("5100.0", text(f.findViewById(R.id.text_price)));
		Await.until(() -> text(detail.headerView.findViewById(R.id.tv_stop_info)).length() > 0);
		assertEquals("08:50在武汉天河T3降落\n09:30在武汉天河T3起飞", text(detail.headerView.findViewById(R.id.tv_stop_info)));
	}

	@Test
	public void internationalSearchOpensRouteDetail() {
		TicketSearchOneWayActivity search = searchScreen();
		pick(search, R.id.right_city, new Intent().putExtra("city", new MapPoint("SIN", "新加坡樟宜", null, false)));
		search.findViewById(R.id.query).performClick();

		Await.until(() -> shadowOf(search).peekNextStartedActivity() != null);
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(TickectSearchResult4InterActivity.class.getName(), next.getComponent().getClassName());
		TickectSearchResult4InterActivity routes = Robolectric.buildActivity(TickectSearchResult4InterActivity.class, next)
				.setup().get();
		assertEquals("共2个结果", text(routes.findViewById(R.id.init_search_ticket_init_count)));
		ListView list = (ListView) routes.findViewById(R.id.china_init_ticket_list);
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
		assertEquals("国泰(CX347) A330/国泰(CX715) A350", text(row.findViewById(R.id.textTitle)));

		list.performItemClick(row, list.getHeaderViewsCount() + 1, 1);
		next = shadowOf(routes).getNextStartedActivity();
		assertEquals(TicketInfoActivityInternational.class.getName(), next.getComponent().getClassName());
		TicketInfoActivityInternational detail = Robolectric.buildActivity(TicketInfoActivityInternational.class, next)
				.setup().get();
		assertEquals(2, detail.legLayouts.length);
		assertEquals(" 国泰 CX715", text(detail.legLayouts[1].findViewById(R.id.ti_txtFlightNo)));
	}

	private static TicketSearchResultActivity results(TicketSearchOneWayActivity search) {
		Await.until(() -> shadowOf(search).peekNextStartedActivity() != null);
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(TicketSearchResultActivity.class.getName(), next.getComponent().getClassName());
		TicketSearchResultActivity result = Robolectric.buildActivity(TicketSearchResultActivity.class, next)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	/** The form with its default cities (北京首都 to 上海虹桥) and tomorrow picked as the date. */
	private static TicketSearchOneWayActivity searchScreen() {
		TicketSearchOneWayActivity search = Robolectric.buildActivity(TicketSearchOneWayActivity.class, new Intent())
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		pick(search, R.id.fly_date_layout, new Intent().putExtra("date", TOMORROW));
		return search;
	}

	/** Taps a field and answers its picker as the picker screen does. */
	private static void pick(Activity form, int field, Intent answer) {
		form.findViewById(field).performClick();
		Intent picker = shadowOf(form).getNextStartedActivity();
		shadowOf(form).receiveResult(picker, Activity.RESULT_OK, answer);
	}

	private static String text(View v) {
		return v == null ? null : ((TextView) v).getText().toString();
	}
}
