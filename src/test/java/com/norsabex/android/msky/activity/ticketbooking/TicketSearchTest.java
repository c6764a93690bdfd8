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

		Await.until(() -> shadowOf(search).peekNextStartedActivity() != null);
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(TicketSearchResultActivity.class.getName(), next.getComponent().getClassName());
		TicketSearchResultActivity result = Robolectric.buildActivity(TicketSearchResultActivity.class, next)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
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
