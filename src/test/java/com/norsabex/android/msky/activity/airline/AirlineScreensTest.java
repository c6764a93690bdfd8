package com.norsabex.android.msky.activity.airline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The airline list (100038) opens an airline's detail: intro, service phone (100044) and aircraft
 * types (100042); a type opens its page (200141) or, without one, its picture (100043). Seed
 * airlines.json and planes.json.
 */
@RunWith(RobolectricTestRunner.class)
public class AirlineScreensTest {

	@Before
	public void setUp() throws Exception {
		BackendServer.shared();
	}

	@Test
	public void airlineDetailShowsIntroPhoneAndTypes() {
		AirLineActivity list = Robolectric.buildActivity(AirLineActivity.class).setup().get();
		Await.until(() -> list.adapter != null);
		list.listView.performItemClick(null, 0, 0);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals("CA", next.getStringExtra("aircorp_code"));

		AirlineDetailActivity detail = Robolectric.buildActivity(AirlineDetailActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("中国国际航空", text(detail.findViewById(R.id.aircorplist_name)));

		pager.setCurrentItem(1);
		pager.setCurrentItem(2);
		Await.until(() -> rows(detail, R.id.listview) == 1 && rows(detail, R.id.aircorp_type_list) == 3);
		ListView phones = (ListView) detail.findViewById(R.id.listview);
		assertEquals("95583", text(phones.getAdapter().getView(0, null, phones).findViewById(R.id.telvalue)));

		ListView types = (ListView) detail.findViewById(R.id.aircorp_type_list);
		types.performItemClick(null, 2, 2);
		Intent type = shadowOf(detail).getNextStartedActivity();
		assertEquals(PlaneTypeImageActivity.class.getName(), type.getComponent().getClassName());
		assertEquals("B747-400", type.getStringExtra("local_plane_name"));
		assertEquals("CA", type.getStringExtra("local_aircorp_code"));
	}

	@Test
	public void typeWithAPageShowsIt() {
		PlaneTypeImageActivity page = Robolectric.buildActivity(PlaneTypeImageActivity.class, type("A330-300")).setup().get();
		Await.until(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null);
		assertEquals("<html><body><h1>空客A330-300</h1><p>宽体客机，双通道，座位约300个。</p></body></html>",
				shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void typeWithoutAPageShowsItsPicture() {
		PlaneTypeImageActivity page = Robolectric.buildActivity(PlaneTypeImageActivity.class, type("B747-400")).setup().get();
		Await.until(() -> page.planeImage != null && page.planeImage.getDrawable() != null);
		// the picture is scaled to 200 dp wide
		BitmapDrawable d = (BitmapDrawable) page.planeImage.getDrawable();
		assertEquals(Math.round(200 * page.getResources().getDisplayMetrics().density), d.getBitmap().getWidth());
		assertNotNull(page.findViewById(R.id.planeimageNull_text));
		assertNull(page.findViewById(R.id.aircorp_type_list));
	}

	private static Intent type(String name) {
		Intent i = new Intent();
		i.putExtra("local_plane_name", name);
		i.putExtra("local_aircorp_code", "CA");
		i.putExtra("source", 0);
		return i;
	}

	private static int rows(AirlineDetailActivity a, int id) {
		ListView l = (ListView) a.findViewById(id);
		return l == null || l.getAdapter() == null ? 0 : l.getAdapter().getCount();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}
}
