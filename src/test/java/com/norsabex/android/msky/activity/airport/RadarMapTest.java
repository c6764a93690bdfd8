package com.norsabex.android.msky.activity.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.widget.EditText;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The radar (200154) behind its sign-in and licence checks: the licence (pref RadarP or an
 * exchange code, 310111/310101) stays in force, so the map test sets the pass itself.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarMapTest {

	@Before
	public void setUp() throws Exception {
		BackendServer.shared();
	}

	@Test
	public void radarShowsPlanesAndOpensTheTappedFlight() throws Exception {
		AirportInfoTest.signIn();
		PreferenceData.putMQBoolean(Robolectric.buildActivity(Activity.class).get(), "RadarP", true);
		RadarMapActivity radar = Robolectric.buildActivity(RadarMapActivity.class).setup().get();
		// seed airport-info.json: three planes inside the box around PEK
		Await.until(() -> radar.list != null);
		assertEquals(3, radar.list.size());
		assertEquals("CA1501", radar.list.get(0).getFlightno());

		MapView map = (MapView) radar.findViewById(R.id.map_view);
		RadarMapFlightOverlay planes = (RadarMapFlightOverlay) map.getOverlayManager().get(0);
		// the plane's place on the screen: its map pixels less those of the screen's corner
		Point at = map.getProjection().toMapPixels(radar.geoPoints.get(0), null);
		Point corner = map.getProjection().fromMapPixels(0, 0, null);
		at.offset(-corner.x, -corner.y);
		tap(planes, map, at.x, at.y);
		// the bubble is drawn above the plane; a tap on it asks for the flight (300027)
		map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
		tap(planes, map, at.x, at.y - 5);
		Await.until(() -> shadowOf(radar).peekNextStartedActivity() != null);
		Intent detail = shadowOf(radar).getNextStartedActivity();
		assertEquals(FlightDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("CA1501", detail.getStringExtra("code"));
		assertEquals("SHA", detail.getStringExtra("city2_code"));
	}

	@Test
	public void withoutThePassTheExchangeCodeIsRefused() throws Exception {
		AirportInfoTest.signIn();
		RadarMapActivity radar = Robolectric.buildActivity(RadarMapActivity.class).setup().get();
		Await.until(() -> radar.dlg != null && radar.dlg.isShowing());

		((EditText) radar.dlg.findViewById(R.id.et_radar_exchange_code)).setText("ABCD1234");
		radar.dlg.findViewById(R.id.btn_dialog_next).performClick();
		Await.until(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(radar.dlg.isShowing());
		assertFalse(PreferenceData.getMQBoolean(radar, "RadarP", false));
		assertEquals(null, radar.list);

		radar.dlg.findViewById(R.id.btn_dialog_cancel).performClick();
		assertFalse(radar.dlg.isShowing());
	}

	@Test
	public void signedOutRadarOpensLogin() {
		RadarMapActivity radar = Robolectric.buildActivity(RadarMapActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), shadowOf(radar).getNextStartedActivity().getComponent().getClassName());
		assertTrue(radar.isFinishing());
	}

	private static void tap(RadarMapFlightOverlay planes, MapView map, int x, int y) {
		MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0);
		assertTrue(planes.onSingleTapConfirmed(e, map));
		e.recycle();
	}
}
