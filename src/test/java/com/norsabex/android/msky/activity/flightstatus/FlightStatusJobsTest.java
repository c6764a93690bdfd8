package com.norsabex.android.msky.activity.flightstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.indoor.IndoorActivity;
import com.norsabex.android.msky.activity.util.SelectConstactsActivity;
import com.norsabex.android.msky.server.BackendServer;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Flight status from the "航班动态" screen's query by number (300027): the seed's details on the
 * detail screen, the preceding flight, the maps it opens (gate 300185, flight map), punctuality
 * (200155), a friend's subscription (100074) with the contacts picker and the followed list that
 * then holds the flight (refresh 200304, cancel 200305).
 */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusJobsTest {
	private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	@Before
	public void setUp() throws Exception {
		BackendServer.shared();
	}

	@Test
	public void detailShowsSeedDetailsAndPrecedingFlightOpensItsStatus() {
		FlightDetailActivity detail = query("CA1501");

		assertEquals("A330", text(detail, R.id.PlaneName));
		assertEquals("计划", detail.flights[0].getPstatus());
		assertEquals("86%", detail.flights[0].getOntime());
		assertTrue(text(detail, R.id.preflight_status).replace("\n", "").startsWith("前序航班MU5101"));

		detail.findViewById(R.id.preflight_status).performClick();

		FlightDetailActivity pre = next(detail, FlightDetailActivity.class);
		assertEquals("MU5101", pre.flights[0].getPflycode());
		assertEquals("A12", text(pre, R.id.fistLanded));
	}

	@Test
	public void gateTapAndMenuOpenTheMapsWithTheFlight() {
		FlightDetailActivity detail = query("MU5101");
		ShadowEnvironment.setExternalStorageState("mounted");

		detail.findViewById(R.id.ll_flight_detail_dearturegate).performClick();

		Await.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent indoor = shadowOf(detail).getNextStartedActivity();
		assertEquals(IndoorActivity.class.getName(), indoor.getComponent().getClassName());
		assertEquals("SHA", indoor.getStringExtra("airportCode"));
		assertEquals("T2", indoor.getStringExtra("terminal"));
		assertEquals("F2", indoor.getStringExtra("floor"));
		assertEquals(30.0, ((Number) indoor.getSerializableExtra("x")).doubleValue(), 0);

		shadowOf(detail).clickMenuItem(3);
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(FlightMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("MU5101", ((S2cSearchFlyByCode) map.getSerializableExtra("flight")).getPflycode());
	}

	@Test
	public void punctualityFromDetailMenu() {
		FlightDetailActivity detail = query("CZ3101");
		assertEquals("延误", detail.flights[0].getPstatus());

		shadowOf(detail).clickMenuItem(1);

		PunctualityRateActivity rate = next(detail, PunctualityRateActivity.class);
		Await.until(() -> rate.rateResult != null);
		// CZ3101 is 40 minutes late; MU5101, the other flight to PEK, on time
		assertEquals("33%", rate.rateResult.getPunctualityRate());
		// the departure page and the arrival page
		List<String> rows = new ArrayList<>();
		Await.until(() -> rows(rate.getWindow().getDecorView(), rows).contains("机场排队情况 1架"));
		assertTrue(rows.contains("最后进港 CZ3101"));
	}

	@Test
	public void friendSubscriptionIsFollowedRefreshedAndCancelled() throws Exception {
		FlightDetailActivity detail = query("MU5101");
		shadowOf(detail).clickMenuItem(2);
		SubscribeActivity subscribe = next(detail, SubscribeActivity.class);
		// the contacts picker answers with a contact
		Menu menu = new PopupMenu(subscribe, subscribe.findViewById(R.id.btnOk)).getMenu();
		subscribe.onCreateOptionsMenu(menu);
		subscribe.onOptionsItemSelected(menu.findItem(0));
		Intent picker = shadowOf(subscribe).getNextStartedActivityForResult().intent;
		assertEquals(SelectConstactsActivity.class.getName(), picker.getComponent().getClassName());
		Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
		SelectConstactsActivity contacts = Robolectric.buildActivity(SelectConstactsActivity.class, picker).setup().get();
		ListView rows = (ListView) contacts.findViewById(R.id.select_city_listview);
		Await.until(() -> rows.getAdapter().getCount() == 2);
		rows.performItemClick(null, 1, 0);
		assertTrue(contacts.isFinishing());
		shadowOf(subscribe).receiveResult(picker, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
		assertEquals("王芳", ((EditText) subscribe.findViewById(R.id.nameEdit)).getText().toString());
		assertEquals("13900001111", ((EditText) subscribe.findViewById(R.id.phoneEdit)).getText().toString());

		subscribe.findViewById(R.id.btnOk).performClick();

		ListView list = (ListView) subscribe.findViewById(android.R.id.list);
		Await.until(() -> list.getAdapter().getCount() == 1);
		subscribe.findViewById(R.id.btnOk).performClick();
		assertEquals("此手机号已订阅过此航班", ShadowToast.getTextOfLatestToast());

		// the airlines' feed: MU5101 took off; the followed list's refresh shows it
		assertTrue(ops("MU5101", TODAY, "起飞").startsWith("ok"));
		AttentionActivity attention = Robolectric.buildActivity(AttentionActivity.class).setup().get();
		ListView followed = (ListView) attention.findViewById(R.id.attention_list);
		Await.until(() -> attention.attentions.size() == 1 && "起飞".equals(attention.attentions.get(0).getStatus()));
		// the row names the airline by the code the flight status gave (pname)
		assertEquals("中国东方航空", text(followed.getAdapter().getView(0, null, followed), R.id.tvairlinetop));

		followed.getOnItemLongClickListener().onItemLongClick(followed, null, 0, 0);
		((ISimpleDialogListener) attention).onPositiveButtonClicked(0);

		Await.until(() -> attention.attentions.isEmpty());
	}

	@Test
	public void tapOnFollowedRowOpensItsFlight() {
		FlightDetailActivity detail = query("CA1501");
		shadowOf(detail).clickMenuItem(2);
		SubscribeActivity subscribe = next(detail, SubscribeActivity.class);
		((EditText) subscribe.findViewById(R.id.nameEdit)).setText("李强");
		((EditText) subscribe.findViewById(R.id.phoneEdit)).setText("13900002222");
		subscribe.findViewById(R.id.btnOk).performClick();
		Await.until(() -> ((ListView) subscribe.findViewById(android.R.id.list)).getAdapter().getCount() == 1);

		AttentionActivity attention = Robolectric.buildActivity(AttentionActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// a finger on the row, through the window as the screen gets it
		int[] at = new int[2];
		((ListView) attention.findViewById(R.id.attention_list)).getChildAt(0).getLocationInWindow(at);
		View window = attention.getWindow().getDecorView();
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		FlightDetailActivity flight = next(attention, FlightDetailActivity.class);
		assertEquals("CA1501", ((S2cFlyStatusOrFlyList) flight.getIntent().getSerializableExtra("data")).getPflystatus()[0].getPflycode());
	}

	@Test
	public void subscriptionOfAWrongMobileGetsServersMessage() {
		FlightDetailActivity detail = query("CA1501");
		shadowOf(detail).clickMenuItem(2);
		SubscribeActivity subscribe = next(detail, SubscribeActivity.class);
		((EditText) subscribe.findViewById(R.id.phoneEdit)).setText("12345");

		subscribe.findViewById(R.id.btnOk).performClick();

		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "手机号错误".equals(
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertEquals(0, ((ListView) subscribe.findViewById(android.R.id.list)).getAdapter().getCount());
	}

	/** Stands in for the phone's contacts: two people with a mobile each. */
	public static class PhoneContacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			MatrixCursor c = new MatrixCursor(new String[] { "display_name", "data1", "sort_key" });
			c.addRow(new Object[] { "李强", "13900002222", "LI QIANG" });
			c.addRow(new Object[] { "王芳", "13900001111", "WANG FANG" });
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The main screen's "航班动态", by flight number, today. */
	public static FlightDetailActivity query(String code) {
		FlightAttentionActivity status = Robolectric.buildActivity(FlightAttentionActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View tab = status.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.flightattention_pager + ":0").getView();
		((EditText) tab.findViewById(R.id.flight_query_no_input)).setText(code);
		tab.findViewById(R.id.flight_query_btn).performClick();
		FlightDetailActivity detail = next(status, FlightDetailActivity.class);
		assertEquals(code, ((S2cFlyStatusOrFlyList) detail.getIntent().getSerializableExtra("data")).getPflystatus()[0].getPflycode());
		return detail;
	}

	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		T a = Robolectric.buildActivity(type, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** POSTs a status change to the stand-in's operations feed, as the airlines' system would. */
	public static String ops(String flight, String date, String status) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.DEFAULT_PORT
				+ "/msky/ops/flightstatus?flight=" + flight + "&date=" + date + "&status="
				+ URLEncoder.encode(status, StandardCharsets.UTF_8)).openConnection();
		c.setRequestMethod("POST");
		try {
			return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			c.disconnect();
		}
	}

	/** The punctuality rows (label and text) under the view, into rows. */
	private static List<String> rows(View v, List<String> rows) {
		if (v.getId() == R.id.details_list_section) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				rows.add(text(g.getChildAt(i), R.id.label) + " " + text(g.getChildAt(i), R.id.row_text));
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				rows(((ViewGroup) v).getChildAt(i), rows);
			}
		}
		return rows;
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
