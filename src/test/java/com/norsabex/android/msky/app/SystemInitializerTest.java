package com.norsabex.android.msky.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;

import com.norsabex.android.msky.application.TestMSkyApplication;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.database.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start's databases: copied on the first start, then kept with what the app wrote. */
@RunWith(RobolectricTestRunner.class)
public class SystemInitializerTest {

	private static final String[] KEPT = { "msky4.db", "static_data13.db", "mskymessage1.db", "activitydb1.db" };
	private static final String STATIC_DATA = "norsabex_static_data_1.db";

	@Test
	public void databasesAreInstalledOnceAndKeepTheirData() {
		Application app = RuntimeEnvironment.getApplication();
		String token = "0123456789abcdef0123456789abcdef";
		UserInfo user = new UserInfo();
		user.setPnickname("traveller");
		user.setPuuid(token);
		AppState.currentUser = user;
		DbManager.saveUserInfo(user);
		DbManager.saveAirportTimestamp(20260101L);
		for (String name : KEPT) {
			mark(app, name);
		}
		mark(app, STATIC_DATA);

		// the next start: a new process on the same data folder
		TestMSkyApplication.newProcess();
		SystemInitializer.initialize(app);

		assertEquals("traveller", AppState.currentUser.getPnickname());
		assertEquals(token, AppState.getToken());
		assertEquals(20260101L, DbManager.getAirportTimestamp());
		for (String name : KEPT) {
			assertTrue(name, marked(app, name));
		}
		// the static data is copied again on every start
		assertFalse(marked(app, STATIC_DATA));
	}

	@Test
	public void startsWithoutTheDeviceId() {
		Application app = RuntimeEnvironment.getApplication();
		// API 29+ keeps the device id from ordinary apps
		shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);

		TestMSkyApplication.newProcess();
		SystemInitializer.initialize(app);

		assertTrue(AppState.ready);
		assertNotNull(AppState.currentUser);
	}

	private static void mark(Application app, String name) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(name).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		try {
			db.execSQL("create table start_mark(x)");
		} finally {
			db.close();
		}
	}

	private static boolean marked(Application app, String name) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(name).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("select count(*) from sqlite_master where name = 'start_mark'", null)) {
			c.moveToFirst();
			return c.getInt(0) == 1;
		} finally {
			db.close();
		}
	}
}
