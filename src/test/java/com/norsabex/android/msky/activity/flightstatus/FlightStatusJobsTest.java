package com.norsabex.android.msky.activity.flightstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.util.SelectConstactsActivity;
import com.norsabex.android.msky.bean.RoutePair;
import com.norsabex.android.msky.server.BackendServer;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * Flight status from the "航班动态" screen's query by number (300027): the seed's details on the
 * detail screen, the preceding flight, punctuality (200155), a friend's subscription (100074) and
 * the followed list that then holds the flight (refresh 200304, cancel 200305).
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
	public void punctualityFromDetailMenu() {
		FlightDetailActivity detail = query("CZ3101");
		assertEquals("延误", detail.flights[0].getPstatus());

		shadowOf(detail).clickMenuItem(1);

		PunctualityRateActivity rate = next(detail, PunctualityRateActivity.class);
		Await.until(() -> rate.rateResult != null);
		// CZ3101 is 40 minutes late; MU5101, the other flight to PEK, on time
		assertEquals("33%", rate.rateResult.getPunctualityRate());
		ViewGroup rows = (ViewGroup) rate.findViewById(R.id.details_list_section);
		Await.until(() -> rows.getChildCount() > 0);
		assertEquals("机场排队情况", text(rows.getChildAt(0), R.id.label));
		assertEquals("1架", text(rows.getChildAt(0), R.id.row_text));
	}

	@Test
	public void friendSubscriptionIsFollowedRefreshedAndCancelled() throws Exception {
		FlightDetailActivity detail = query("MU5101");
		shadowOf(detail).clickMenuItem(2);
		SubscribeActivity subscribe = next(detail, SubscribeActivity.class);
		// the contacts picker answers with a contact
		RoboMenu menu = new RoboMenu(subscribe);
		subscribe.onCreateOptionsMenu(menu);
		((RoboMenuItem) menu.findItem(0)).click();
		Intent picker = shadowOf(subscribe).getNextStartedActivityForResult().intent;
		assertEquals(SelectConstactsActivity.class.getName(), picker.getComponent().getClassName());
		shadowOf(subscribe).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra("constacts", new RoutePair("王芳", "13900001111")));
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

		followed.getOnItemLongClickListener().onItemLongClick(followed, null, 0, 0);
		((ISimpleDialogListener) attention).onPositiveButtonClicked(0);

		Await.until(() -> attention.attentions.isEmpty());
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

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
