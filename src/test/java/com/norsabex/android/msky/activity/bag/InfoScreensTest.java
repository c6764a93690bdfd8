package com.norsabex.android.msky.activity.bag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.airline.AirlineDetailActivity;
import com.norsabex.android.msky.activity.airline.AirlineListActivity;
import com.norsabex.android.msky.activity.util.SelectCityActivity;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.server.BackendServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The baggage query (200116) and the airline list (100038) against the backend stand-in's seed
 * airlines.json.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	@Before
	public void setUp() throws Exception {
		BackendServer.shared();
	}

	@Test
	public void baggageQueryShowsAllowanceOfRouteAirlineAndCabin() {
		// the form's default route: PEK - LAX on CA
		QueryFlyBagActivity form = Robolectric.buildActivity(QueryFlyBagActivity.class).setup().get();
		form.findViewById(R.id.cabinLayout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("公务舱", text(form, R.id.cabinText));

		form.findViewById(R.id.searchButton).performClick();

		Await.until(() -> shadowOf(form).peekNextStartedActivity() != null);
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(QueryFlyBagResultActivity.class.getName(), next.getComponent().getClassName());
		QueryFlyBagResultActivity result = Robolectric.buildActivity(QueryFlyBagResultActivity.class, next).setup().get();
		assertEquals("国际航线公务舱免费托运行李额：2件，每件不超过32公斤", text(result, R.id.freeBagText));
		assertEquals("中国国际航空 - 公务舱", text(result, R.id.summaryText));
		// the query is kept as the newest record of the form
		assertEquals("PEK-北京首都-true-LAX-洛杉矶-false-CA-中国国际航空",
				PreferenceData.getMQString(form, "FLYBAG", ""));
	}

	@Test
	public void cityPickerOpensFromEachSideAndCityComesBack() {
		QueryFlyBagActivity form = Robolectric.buildActivity(QueryFlyBagActivity.class).setup().get();

		pickCity(form, R.id.fromCityLayout, 3, "SHA");
		pickCity(form, R.id.toCityLayout, 4, "CAN");

		assertEquals("上海虹桥", text(form, R.id.fromCityText));
		assertEquals("广州白云", text(form, R.id.toCityText));
		assertEquals("SHA", form.startCityCode);
		assertEquals("CAN", form.endCityCode);
	}

	/** Taps a side of the route, picks the city in the list the picker shows and hands the answer back. */
	private static void pickCity(QueryFlyBagActivity form, int side, int requestCode, String code) {
		form.findViewById(side).performClick();
		ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(SelectCityActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(requestCode, started.requestCode);
		SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, started.intent).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.select_city_listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (code.equals(((MapPoint) list.getAdapter().getItem(i)).name)) {
				list.performItemClick(null, i, i);
				break;
			}
		}
		shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void cabinTheAirlineDoesNotSellFindsNothing() {
		QueryFlyBagActivity form = Robolectric.buildActivity(QueryFlyBagActivity.class).setup().get();
		form.startCityCode = "SHA";
		form.endCityCode = "CTU";
		form.aircorpCode = "9C";
		form.cabinCode = "F";

		form.findViewById(R.id.searchButton).performClick();

		Await.until(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("很抱歉，暂时未查询到该行李限额信息！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());
		assertEquals("", PreferenceData.getMQString(form, "FLYBAG", ""));
	}

	@Test
	public void airlineListShowsSeedAirlinesAndOpensDetail() {
		AirlineListActivity list = Robolectric.buildActivity(AirlineListActivity.class).setup().get();
		ListView view = (ListView) list.findViewById(R.id.aircorp_list_list);

		Await.until(() -> view.getAdapter() != null);
		assertEquals(10, view.getAdapter().getCount());
		assertEquals("中国国际航空", ((Map<?, ?>) view.getAdapter().getItem(0)).get("local_aircorp_name"));
		assertEquals("春秋航空", ((Map<?, ?>) view.getAdapter().getItem(9)).get("local_aircorp_name"));

		view.performItemClick(null, 2, 2);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(AirlineDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("CZ", next.getStringExtra("aircorp_code"));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
