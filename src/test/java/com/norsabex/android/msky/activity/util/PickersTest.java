package com.norsabex.android.msky.activity.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.bean.RoutePair;
import com.norsabex.android.msky.data.AirCorpData;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.view.CalendarView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The pickers other screens open for a result: a city from the domestic list (kept in the city
 * history), an airline from the local airline table, a day from the month calendar, and a phone
 * number found by the contact search (the device's phone book: a provider over an in-memory
 * table).
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	@Test
	public void cityPickerReturnsTappedCityAndKeepsIt() {
		SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.select_city_listview);
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount() && row < 0; i++) {
			if ("SHA".equals(((MapPoint) list.getAdapter().getItem(i)).name)) {
				row = i;
			}
		}
		list.performItemClick(null, row, row);

		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		MapPoint city = (MapPoint) shadowOf(picker).getResultIntent().getSerializableExtra("city");
		assertEquals("上海虹桥", city.city);
		assertTrue(PreferenceData.getSysConfigString(picker, "SEACHHISTORYTKOFCITYS", "").startsWith("SHA"));
	}

	@Test
	public void cityIndexBarShowsTouchedLetter() {
		SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
		View bar = picker.findViewById(R.id.select_city_scroll_bar);

		// a touch below the bar's end picks its last letter
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 100000, 0));

		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(picker.getWindowManager())).getViews();
		TextView letter = windows.get(windows.size() - 1).findViewById(R.id.specific_text);
		assertEquals("Z", letter.getText().toString());
	}

	@Test
	public void airlinePickerReturnsTappedAirline() {
		SelectAirCropActivity picker = Robolectric.buildActivity(SelectAirCropActivity.class).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.aircorplist);
		int row = Arrays.asList(picker.airCorpCodes).indexOf("CZ");
		list.performItemClick(null, row, row);

		assertTrue(picker.isFinishing());
		AirCorpData airline = (AirCorpData) shadowOf(picker).getResultIntent().getSerializableExtra("aircorp");
		assertEquals("CZ", airline.getAircorpCode());
		assertEquals(picker.airCorpNames[row], airline.getAircorpName());
	}

	@Test
	public void contactSearchReturnsFoundNumber() {
		Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
		SelectConstactsActivity picker = Robolectric.buildActivity(SelectConstactsActivity.class).setup().get();
		ListView all = (ListView) picker.findViewById(R.id.select_city_listview);
		Await.until(() -> all.getAdapter().getCount() == 2);

		// the action bar's search field, as the screen's menu builds it
		org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(picker);
		picker.onCreateOptionsMenu(menu);
		SearchView search = (SearchView) menu.getItem(0).getActionView();
		search.setIconified(false);
		shadowOf(Looper.getMainLooper()).idle();
		search.setQuery("139", false);
		ListView found = (ListView) picker.findViewById(R.id.search_city_listview);
		Await.until(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
		found.performItemClick(null, 0, 0);

		assertTrue(picker.isFinishing());
		RoutePair contact = (RoutePair) shadowOf(picker).getResultIntent().getSerializableExtra("constacts");
		assertEquals("李四", contact.origin);
		assertEquals("13900000002", contact.destination);
	}

	/** The phone book the contact screens query (content://com.android.contacts/data/phones). */
	public static final class PhoneBook extends ContentProvider {
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT, sort_key TEXT)");
			db.execSQL("INSERT INTO phones (display_name, data1, sort_key) VALUES ('张三', '13800000001', 'ZHANG SAN'), ('李四', '13900000002', 'LI SI')");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return db.query("phones", projection, selection, args, null, null, order);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			throw new UnsupportedOperationException();
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			throw new UnsupportedOperationException();
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			throw new UnsupportedOperationException();
		}
	}

	@Test
	public void datePickerReturnsTappedDay() {
		Calendar march = Calendar.getInstance();
		march.clear();
		march.set(Calendar.getInstance().get(Calendar.YEAR) + 1, Calendar.MARCH, 1);
		String year = String.valueOf(march.get(Calendar.YEAR));
		SelectDateActivity picker = Robolectric.buildActivity(SelectDateActivity.class,
				new Intent().putExtra("date", year + "-03-10")).setup().get();

		// March as the list shows it, 700 px wide: 100 px a day, day rows from y 120, 80 px each
		CalendarView month = (CalendarView) picker.adapter.getView(2, null, picker.listView);
		month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		month.layout(0, 0, 700, month.getMeasuredHeight());
		int cell = 14 + march.get(Calendar.DAY_OF_WEEK) - 1;
		float x = (cell % 7) * 100 + 50;
		float y = 120 + (cell / 7) * 80 + 40;
		long t = SystemClock.uptimeMillis();
		month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

		assertTrue(picker.isFinishing());
		assertEquals(year + "-03-15", shadowOf(picker).getResultIntent().getStringExtra("date"));
	}
}
