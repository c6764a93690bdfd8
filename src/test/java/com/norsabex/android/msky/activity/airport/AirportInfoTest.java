package com.norsabex.android.msky.activity.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cCommunityUserExist;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.activity.community.CommunityInfoActivity;
import com.norsabex.android.msky.activity.taxi.TaxiHomeActivity;
import com.norsabex.android.msky.activity.util.SelectCityActivity;
import com.norsabex.android.msky.activity.util.WebViewActivity;
import com.norsabex.android.msky.adapter.AirPortGateAdapter;
import com.norsabex.android.msky.airinfo.AirPortInOutFragment;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The airport home's tiles and menu (200350, 1701011), the in/out lists' time filter (300351),
 * the live state and trends (200366), ground transport (100046/100051), phones (100044) and
 * boarding gates (100045) against the stand-in's seeds home.json, flights.json and
 * airport-info.json.
 */
@RunWith(RobolectricTestRunner.class)
public class AirportInfoTest {
	private static int users;

	@Before
	public void setUp() throws Exception {
		BackendServer.shared();
		ShadowAlertDialog.reset();
	}

	@Test
	public void signedInHomeShowsTilesThatOpenTheirScreens() throws Exception {
		String token = signIn();
		AirPortHomeActivity home = Robolectric.buildActivity(AirPortHomeActivity.class, new Intent()).setup().get();
		// 1701011: a new user is no community member yet
		Await.until(() -> home.findViewById(R.id.fun_business).getVisibility() == View.VISIBLE
				&& home.communityUserExist.getUser() != null);
		assertEquals(View.VISIBLE, home.findViewById(R.id.fun_taxi).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.fun_cloud).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.fun_Tax_Refund).getVisibility());

		Intent web = tap(home, R.id.fun_business, WebViewActivity.class);
		assertEquals("http://127.0.0.1:18080/msky/airport/page/business?token=" + token, web.getStringExtra("url"));
		assertEquals("机场商业", web.getStringExtra("title"));
		tap(home, R.id.fun_taxi, TaxiHomeActivity.class);
		Intent community = tap(home, R.id.fun_cloud, CommunityInfoActivity.class);
		assertEquals(0, ((S2cCommunityUserExist) community.getSerializableExtra("data")).getExist());
		Intent refund = tap(home, R.id.fun_Tax_Refund, WebViewActivity.class);
		assertEquals("http://127.0.0.1:18080/msky/airport/page/taxrefund", refund.getStringExtra("url"));
		assertEquals("机场退税", refund.getStringExtra("title"));

		home.onOptionsItemSelected(new RoboMenuItem(1));
		assertEquals(BoardingGateActivity.class.getName(), next(home).getComponent().getClassName());
		home.onOptionsItemSelected(new RoboMenuItem(2));
		assertEquals(RadarMapActivity.class.getName(), next(home).getComponent().getClassName());
		home.onOptionsItemSelected(new RoboMenuItem(3));
		assertEquals(AirportTelActivity.class.getName(), next(home).getComponent().getClassName());
		home.onOptionsItemSelected(new RoboMenuItem(4));
		Intent pick = next(home);
		assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
		// the city list answers with the chosen airport: the home shows SHA, whose tiles are taxi only
		Intent city = new Intent().putExtra("city", new MapPoint("SHA", "上海", "", false));
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, city);
		Await.until(() -> "9°".equals(text(home, R.id.airporthome_temperature)));
		assertEquals(View.GONE, home.findViewById(R.id.fun_business).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.fun_taxi).getVisibility());
	}

	@Test
	public void taxiTileSignedOutOpensLogin() {
		AirPortHomeActivity home = Robolectric.buildActivity(AirPortHomeActivity.class, new Intent()).setup().get();
		Await.until(() -> home.findViewById(R.id.fun_taxi).getVisibility() == View.VISIBLE);
		tap(home, R.id.fun_taxi, LoginActivity.class);
	}

	@Test
	public void groundTransportListsLinesAndShowsBothDirections() {
		AirportTrafficAcitvity lines = Robolectric.buildActivity(AirportTrafficAcitvity.class).setup().get();
		Await.until(() -> lines.trafficListView.getAdapter() != null);
		assertEquals(2, lines.trafficListView.getAdapter().getCount());

		lines.trafficListView.performItemClick(null, 1, 1);
		Intent next = next(lines);
		assertEquals("机场巴士公主坟线", next.getStringExtra("lineName"));
		AirportTrafficDetailActivity bus = Robolectric.buildActivity(AirportTrafficDetailActivity.class, next).setup().get();
		Await.until(() -> "T3航站楼 - 公主坟".equals(text(bus, R.id.segment1_title_text)));
		assertEquals("30元", text(bus, R.id.exp_text1));
		assertEquals("07:00-次日01:00", text(bus, R.id.run_time_text1));
		// the bus runs one way only: the second direction is hidden
		assertEquals(View.GONE, bus.findViewById(R.id.segment2_title_text).getVisibility());

		lines.trafficListView.performItemClick(null, 0, 0);
		AirportTrafficDetailActivity rail = Robolectric.buildActivity(AirportTrafficDetailActivity.class, next(lines)).setup().get();
		Await.until(() -> "T3航站楼 - 东直门".equals(text(rail, R.id.segment1_title_text)));
		// the second direction is titled from its end back to its start
		assertEquals("T3航站楼 - 东直门", text(rail, R.id.segment2_title_text));
		assertEquals("东直门-三元桥-T3航站楼-T2航站楼", text(rail, R.id.run_line_text2));
	}

	@Test
	public void phoneTapAsksThenDials() {
		AirportTelActivity phones = Robolectric.buildActivity(AirportTelActivity.class).setup().get();
		Await.until(() -> phones.telAdapter != null);
		assertEquals(3, phones.telAdapter.getCount());

		phones.telListView.performItemClick(null, 1, 1);
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("失物招领\n\n010-64599523", String.valueOf(shadowOf(confirm).getMessage()));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Await.until(() -> shadowOf(phones).peekNextStartedActivity() != null);
		Intent call = next(phones);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:01064599523", call.getDataString());
	}

	@Test
	public void boardingGatesShowTheirPictures() {
		BoardingGateActivity gates = Robolectric.buildActivity(BoardingGateActivity.class).setup().get();
		assertEquals("北京机场登机口", text(gates, R.id.titleText));
		Await.until(() -> gates.gateListView.getAdapter() != null
				&& ((AirPortGateAdapter) gates.gateListView.getAdapter()).getBitmaps().size() == 2);
		ListView list = gates.gateListView;
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("T3航站楼 C区 登机口C01-C20", text(row, R.id.textView));
		assertEquals(120, ((AirPortGateAdapter) list.getAdapter()).getBitmaps().get(0).getWidth());
	}

	@Test
	public void inOutTimeFilterReloadsBothLists() {
		AirPortInOut inOut = Robolectric.buildActivity(AirPortInOut.class, new Intent()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Await.until(() -> rows(inOut.arrivalList) == 1 && rows(inOut.departureList) == 2);

		// "筛选": the wheel starts on 13:00; confirm sends it without the colon and both tabs reload
		inOut.onOptionsItemSelected(new RoboMenuItem(1));
		inOut.popupLayout.findViewById(R.id.popup_bottom_confirm).performClick();
		assertEquals("1300", inOut.selectedTime);
		assertEquals(0, rows(inOut.departureList));
		Await.until(() -> rows(inOut.arrivalList) == 1 && rows(inOut.departureList) == 2);
	}

	@Test
	public void airportInfoShowsLiveStateAndTrends() {
		// its home tile is always hidden: opened as the tile would open it
		AirPortInfoActivity info = Robolectric.buildActivity(AirPortInfoActivity.class).setup().get();
		Await.until(() -> info.tabAdapter != null && info.tabAdapter.getView() != null
				&& "晴".equals(text(info.tabAdapter.getView(), R.id.live_weather_type)));
		View live = info.tabAdapter.getView();
		// seed home.json PEK
		assertEquals("-3°-8°", text(live, R.id.live_temp_range));
		assertEquals("10km", text(live, R.id.live_visibility));
		assertEquals("进港人数: 8436", text(live, R.id.live_passenger_arr));
		View trend = info.dataHelper.getView();
		assertEquals("-3-8", text(trend, R.id.trend_forecast_temp1));
		// no hourly temperatures in the seed; hourly flights from flights.json
		assertEquals(View.GONE, trend.findViewById(R.id.trend_temp_layout).getVisibility());
		assertEquals(View.VISIBLE, trend.findViewById(R.id.trend_traffic_layout).getVisibility());
	}

	@Test
	public void unknownAirportHasNoGroundTransport() {
		PreferenceData.putMQString(Robolectric.buildActivity(Activity.class).get(), "AirPortHomeCityCode", "XMN");
		AirportTrafficAcitvity lines = Robolectric.buildActivity(AirportTrafficAcitvity.class).setup().get();
		Await.until(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && "暂无该机场信息".equals(String.valueOf(shadowOf(d).getMessage()));
		});
		assertEquals(null, lines.trafficListView.getAdapter());
	}

	private static int rows(AirPortInOutFragment tab) {
		ListView list = (ListView) tab.getView().findViewById(R.id.list_flightinfo);
		return list.getAdapter() == null ? 0
				: list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Signs a new account in as login leaves the client; returns its token. */
	static String signIn() throws Exception {
		Store.User user = BackendServer.shared().store.newUser("airport" + (++users), "secret1");
		SignIn.as(user);
		return AppState.getToken();
	}

	private static Intent tap(Activity a, int id, Class<?> opens) {
		a.findViewById(id).performClick();
		Intent next = next(a);
		assertEquals(opens.getName(), next.getComponent().getClassName());
		return next;
	}

	private static Intent next(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull(next);
		return next;
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		TextView t = (TextView) v.findViewById(id);
		assertTrue("view " + id, t != null);
		return t.getText().toString();
	}
}
