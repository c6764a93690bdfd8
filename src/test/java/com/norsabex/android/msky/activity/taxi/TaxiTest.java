package com.norsabex.android.msky.activity.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cCallTaxi;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.mosaic.MosaicActivity;
import com.norsabex.android.msky.activity.myjourney.MyTravelFlightsActivity;
import com.norsabex.android.msky.activity.util.SelectAirportActivity;
import com.norsabex.android.msky.bean.TravelerInfo;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.Store;
import com.norsabex.android.msky.server.TaxiRoutes;

import java.time.Duration;
import java.time.LocalDateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Taxi to and from the airport: the taxi home (300772, 300765), a pick-up for a flight found by
 * number (300027, 300762), a ride to a picked airport from the located address (300774, 300760,
 * 300769), the wait for a driver (300763) and its outcomes, the fare through the payment
 * stand-in, which answers unpaid (300766, 300767), and the order list and detail (300770).
 * Seed taxi.json has one driver near Shanghai Hongqiao, one near Beijing Capital and one in
 * central Beijing, none near Pudong.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxiTest {
	private static int users;

	@Before
	public void setUp() throws Exception {
		BackendServer.shared();
		ShadowAlertDialog.reset();
		// the device clock at the host's time: android.text.format.Time, which the flight
		// picker's date window uses, reads it
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
	}

	@Test
	public void homeShowsServiceNearestCityAndOpensPickup() {
		locate(40.07, 116.58);
		signIn();
		TaxiHomeActivity home = Robolectric.buildActivity(TaxiHomeActivity.class).setup().get();

		Await.until(() -> home.findViewById(R.id.taxi_desc_layout).getVisibility() == View.VISIBLE
				&& PreferenceData.getMQString(home, "TAXICITYLIST", null) != null
				&& PreferenceData.getMQString(home, "TAXICITYCODE", null) != null);
		assertEquals("已开通北京、上海机场接送机服务", text(home, R.id.locationText));
		assertTrue(PreferenceData.getMQString(home, "TAXICITYLIST", null).contains("\"SHA\""));
		assertEquals("PEK", PreferenceData.getMQString(home, "TAXICITYCODE", null));

		home.findViewById(R.id.bt_pickup).performClick();
		assertEquals(Pickup2AirportAcitivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickupForFlightFoundByNumberCallsTaxi() {
		Store.User user = signIn();
		Intent wait = callPickup("CA1501", "上海 T2", "人民广场");

		S2cCallTaxi call = (S2cCallTaxi) wait.getSerializableExtra("data");
		assertEquals(2, call.getOrderStatus());
		assertEquals(user.mobile, call.getMobile());
	}

	@Test
	public void pickupOffersNextArrivalFromUsersTickets() throws Exception {
		Store.User user = signIn();
		// a ticket of the user's certificate, as the airline's data would have it
		String cert = String.format("1101011990%08d", users);
		user.data.put(CheckinRoutes.CERT_NO, cert);
		BackendServer.shared().store.tickets.add(String.format("999-77%08d", users), "张三", "0", cert, user.mobile,
				"MU5101", "Y", LocalDateTime.now().plusDays(1));
		Pickup2AirportAcitivity pickup = Robolectric.buildActivity(Pickup2AirportAcitivity.class).setup().get();
		Await.until(() -> "MU5101".equals(text(pickup, R.id.call_taxi_pickup_flight_id)));
		assertEquals("北京首都国际机场 T2", text(pickup, R.id.call_taxi_pickup_departure_address));

		Intent wait = call(pickup, "国贸大厦");
		assertEquals(3, status(user, wait));
	}

	@Test
	public void flightPickedFromMyTripsComesBack() throws Exception {
		Store.User user = signIn();
		String cert = String.format("1101011991%08d", users);
		user.data.put(CheckinRoutes.CERT_NO, cert);
		BackendServer.shared().store.tickets.add(String.format("999-78%08d", users), "张三", "0", cert, user.mobile,
				"MU5101", "Y", LocalDateTime.now().plusDays(1));
		SelectFlightActivity select = Robolectric.buildActivity(SelectFlightActivity.class).setup().get();
		select.findViewById(R.id.personalFlight).performClick();
		Intent mine = shadowOf(select).getNextStartedActivity();
		MyTravelFlightsActivity trips = Robolectric.buildActivity(MyTravelFlightsActivity.class, mine).setup().get();
		ExpandableListView list = expandableList(trips.getWindow().getDecorView());
		Await.until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getChildrenCount(0) > 0);
		list.expandGroup(0);
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);

		answer(select, trips);
		assertTrue(select.isFinishing());
		TravelerInfo flight = (TravelerInfo) shadowOf(select).getResultIntent().getSerializableExtra("data");
		assertEquals("MU5101", flight.getId());
		assertEquals("PEK", flight.getRemark());
	}

	@Test
	public void sendOffFromLocatedAddressToPickedAirport() {
		locate(39.909, 116.398);
		signIn();
		Send2AirportActivity send = Robolectric.buildActivity(Send2AirportActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Await.until(() -> text(send, R.id.tv_depart_address).length() > 0
				&& text(send, R.id.tv_taxi_around_count).length() > 0);
		assertEquals("北京市东城区长安街", text(send, R.id.tv_depart_address));
		assertEquals("附近有1位司机", text(send, R.id.tv_taxi_around_count));

		// the nearby places as the address picker lists them
		send.findViewById(R.id.getSelfLocation).performClick();
		AdressSearchActivity search = Robolectric.buildActivity(AdressSearchActivity.class,
				shadowOf(send).getNextStartedActivity()).setup().get();
		assertEquals(2, search.resultList.getAdapter().getCount());
		search.resultList.performItemClick(null, 1, 1);
		answer(send, search);
		assertEquals("北京市东城区王府井大街", text(send, R.id.tv_depart_address));

		send.findViewById(R.id.departAirport).performClick();
		SelectAirportActivity airports = Robolectric.buildActivity(SelectAirportActivity.class,
				shadowOf(send).getNextStartedActivity()).setup().get();
		ListView list = (ListView) airports.findViewById(R.id.airport_list_table_airports);
		Await.until(() -> list.getAdapter() != null);
		assertEquals(4, list.getAdapter().getCount());
		list.performItemClick(null, 2, 2);
		answer(send, airports);
		assertEquals("北京首都国际机场  T3", text(send, R.id.et_user_airport));

		send.findViewById(R.id.call_order_time).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(10000).performClick();
		assertEquals("立即叫车", text(send, R.id.tv_order_status));
		send.findViewById(R.id.submit_call_taxi).performClick();
		Intent wait = awaitStarted(send, CallTaxiAnimationActivity.class);
		assertEquals(2, ((S2cCallTaxi) wait.getSerializableExtra("data")).getOrderStatus());
		// the retry toast is for a failed call only
		assertFalse(ShadowToast.showedToast("请稍后重试！"));
	}

	@Test
	public void addressSearchKeepsTypedAddressInHistory() {
		signIn();
		AdressSearchActivity search = Robolectric.buildActivity(AdressSearchActivity.class).setup().get();
		assertEquals(0, search.resultList.getAdapter().getCount());
		search.searchInput.setText("国贸大厦");
		search.searchHintLayout.performClick();
		assertTrue(search.isFinishing());

		AdressSearchActivity again = Robolectric.buildActivity(AdressSearchActivity.class).setup().get();
		assertEquals(View.VISIBLE, again.historyLayout.getVisibility());
		assertEquals(1, again.resultList.getAdapter().getCount());
		assertEquals("国贸大厦", again.results.get(0).getName());
	}

	@Test
	public void driverAssignedCanBeCalledAndCancelled() {
		Store.User user = signIn();
		Intent wait = callPickup("CA1501", "上海 T2", "人民广场");
		TaxiDriverOrderActivity driver = awaitDriver(wait);
		assertEquals("张师傅", text(driver, R.id.driver_name));
		assertEquals("沪A·T0001", text(driver, R.id.driver_license));

		driver.findViewById(R.id.driver_info_layout).performClick();
		Intent call = shadowOf(driver).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13910000003", call.getDataString());

		driver.findViewById(R.id.cancel_taxi_order).performClick();
		Await.until(() -> status(user, wait) == 2);
	}

	@Test
	public void noDriverNearOpensNoTaxi() {
		// Pudong: no driver within reach, no named place either
		locate(31.15, 121.80);
		signIn();
		Send2AirportActivity send = Robolectric.buildActivity(Send2AirportActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Await.until(() -> text(send, R.id.tv_taxi_around_count).length() > 0);
		assertEquals("附近有0位司机", text(send, R.id.tv_taxi_around_count));
		send.findViewById(R.id.getSelfLocation).performClick();
		AdressSearchActivity search = Robolectric.buildActivity(AdressSearchActivity.class,
				shadowOf(send).getNextStartedActivity()).setup().get();
		search.searchInput.setText("浦东机场停车楼");
		search.searchHintLayout.performClick();
		answer(send, search);
		((EditText) send.findViewById(R.id.et_user_airport)).setText("上海浦东国际机场  T2");
		send.findViewById(R.id.call_order_time).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(10000).performClick();
		send.findViewById(R.id.submit_call_taxi).performClick();
		Intent wait = awaitStarted(send, CallTaxiAnimationActivity.class);

		CallTaxiAnimationActivity waiting = Robolectric.buildActivity(CallTaxiAnimationActivity.class, wait).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		awaitStarted(waiting, NoTaxiActivity.class);
		assertTrue(waiting.isFinishing());
	}

	@Test
	public void fareGoesToPaymentWhichAnswersUnpaid() {
		Store.User user = signIn();
		TaxiDriverOrderActivity driver = awaitDriver(callPickup("MU5101", "北京 T2", "天安门"));
		assertEquals("王师傅", text(driver, R.id.driver_name));
		driver.findViewById(R.id.accept_taxi_order).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent next = awaitStarted(driver, TaxiPickUpPayActivity.class);

		TaxiPickUpPayActivity pay = Robolectric.buildActivity(TaxiPickUpPayActivity.class, next).setup().get();
		assertEquals("王师傅", text(pay, R.id.execut_name));
		((EditText) pay.findViewById(R.id.out_fare_number)).setText("86");
		pay.findViewById(R.id.out_fare_bt).performClick();
		// the payment stand-in's answer, shown as the app shows a failed payment
		Await.until(() -> "支付宝服务不可用".equals(latestDialogMessage()));
		assertEquals(6, status(user, next));
	}

	@Test
	public void orderListOpensCancelledOrderDetail() {
		Store.User user = signIn();
		Intent wait = callPickup("CA1501", "上海 T2", "人民广场");
		CallTaxiAnimationActivity waiting = Robolectric.buildActivity(CallTaxiAnimationActivity.class, wait).setup().get();
		waiting.findViewById(R.id.call_taxi_cancel_button).performClick();
		Await.until(() -> status(user, wait) == 2);

		TaxiOrderListActivity orders = Robolectric.buildActivity(TaxiOrderListActivity.class).setup().get();
		Await.until(() -> orders.orderAdapter != null);
		assertEquals(1, orders.orderAdapter.getCount());
		View row = orders.orderAdapter.getView(0, null, orders.listView);
		long id = ((S2cCallTaxi) wait.getSerializableExtra("data")).getOrderId();
		assertEquals(Long.toString(id), text(row, R.id.taxi_order_id));
		// the destination as the pick-up form sends it: the place's name, then its address
		assertEquals("人民广场人民广场", text(row, R.id.taxi_order_dest));
		orders.listView.performItemClick(row, 0, 0);
		TaxiOrderDetailActivity detail = Robolectric.buildActivity(TaxiOrderDetailActivity.class,
				shadowOf(orders).getNextStartedActivity()).setup().get();
		assertEquals("已取消", text(detail, R.id.taxi_check_status));
		assertEquals("航班接机", text(detail, R.id.detail_type));
		assertEquals("CA1501", text(detail, R.id.depart_city));

		// the screenshot goes to the mosaic screen; discarding it there drops the stored image
		detail.findViewById(R.id.taxi_order_detail_share).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		Intent mosaic = awaitStarted(detail, MosaicActivity.class);
		assertTrue(PreferenceData.getMQString(detail, "share_image", null) != null);
		shadowOf(detail).receiveResult(mosaic, 9528, null);
		assertNull(PreferenceData.getMQString(detail, "share_image", null));
	}

	/** The pick-up form: a flight chosen by number (landing at arrival), a destination typed in, then "叫车". */
	private static Intent callPickup(String flight, String arrival, String destination) {
		Pickup2AirportAcitivity pickup = Robolectric.buildActivity(Pickup2AirportAcitivity.class).setup().get();
		pickup.findViewById(R.id.call_taxi_pickup_flight_id_layout).performClick();
		SelectFlightActivity select = Robolectric.buildActivity(SelectFlightActivity.class,
				shadowOf(pickup).getNextStartedActivity()).setup().get();
		((EditText) select.findViewById(R.id.etFlightNo)).setText(flight);
		select.findViewById(R.id.btnQueryClick).performClick();
		Await.until(select::isFinishing);
		answer(pickup, select);
		assertEquals(flight, text(pickup, R.id.call_taxi_pickup_flight_id));
		assertEquals(arrival, text(pickup, R.id.call_taxi_pickup_departure_address));
		return call(pickup, destination);
	}

	/** A destination typed in on the address screen, then "叫车". */
	private static Intent call(Pickup2AirportAcitivity pickup, String destination) {
		pickup.findViewById(R.id.call_taxi_pickup_destination_layout).performClick();
		AdressSearchActivity search = Robolectric.buildActivity(AdressSearchActivity.class,
				shadowOf(pickup).getNextStartedActivity()).setup().get();
		search.searchInput.setText(destination);
		search.searchHintLayout.performClick();
		answer(pickup, search);
		assertEquals(destination, text(pickup, R.id.call_taxi_pickup_destination));

		pickup.findViewById(R.id.call_taxi_pickup_button).performClick();
		return awaitStarted(pickup, CallTaxiAnimationActivity.class);
	}

	/** The waiting screen until its first status query (after 5 s) finds a driver. */
	private static TaxiDriverOrderActivity awaitDriver(Intent wait) {
		CallTaxiAnimationActivity waiting = Robolectric.buildActivity(CallTaxiAnimationActivity.class, wait).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = awaitStarted(waiting, TaxiDriverOrderActivity.class);
		return Robolectric.buildActivity(TaxiDriverOrderActivity.class, next).setup().get();
	}

	/** Hands the picker's result back to the screen that started it. */
	private static void answer(Activity caller, Activity picker) {
		assertTrue(picker.isFinishing());
		shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	private static Intent awaitStarted(Activity from, Class<?> screen) {
		Await.until(() -> {
			Intent i = shadowOf(from).peekNextStartedActivity();
			return i != null && i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName());
		});
		return shadowOf(from).getNextStartedActivity();
	}

	private static ExpandableListView expandableList(View v) {
		if (v instanceof ExpandableListView) {
			return (ExpandableListView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				ExpandableListView found = expandableList(((android.view.ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void locate(double lat, double lng) {
		Location at = new Location(LocationManager.NETWORK_PROVIDER);
		at.setLatitude(lat);
		at.setLongitude(lng);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at);
	}

	/** A new account, signed in as login leaves the client. */
	private static Store.User signIn() {
		try {
			Store store = BackendServer.shared().store;
			Store.User user = store.newUser("taxi" + (++users), "secret1");
			user.mobile = String.format("136000%05d", users);
			UserInfo info = new UserInfo();
			info.setPmob(user.mobile);
			return SignIn.as(user, info);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private static int status(Store.User user, Intent wait) {
		return TaxiRoutes.bookStatus(user, ((S2cCallTaxi) wait.getSerializableExtra("data")).getOrderId());
	}

	private static String latestDialogMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		TextView v = (TextView) root.findViewById(id);
		return v == null ? null : v.getText().toString();
	}
}
