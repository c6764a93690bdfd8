package com.norsabex.android.msky.application;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.database.CityCodeStore;
import com.norsabex.android.msky.database.ConfigManager;
import com.norsabex.android.msky.database.DatabaseHelper;
import com.norsabex.android.msky.database.DbHelper;
import com.norsabex.android.msky.database.DbHelper2;
import com.norsabex.android.msky.database.DbHelper3;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.database.MessageStore;
import com.norsabex.android.msky.database.SubscribeDao;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.dialog.MessageDialog;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.net.ApnProxy;
import com.norsabex.android.msky.util.prefs.XmppConnectionManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric creates this in place of the manifest's MSkyApplication in every test (its
 * Test&lt;Name&gt; rule). Each test is a new start of the app in a new data folder, but one JVM and
 * sandbox keep the app's statics: databases opened in an earlier test's folder, its client id,
 * the offline flag. They are set back to what a new process has before MSkyApplication.onCreate.
 */
public class TestMSkyApplication extends MSkyApplication {

	/** Singletons and shared handles that hold a database or a Context of an earlier start. */
	private static final Class<?>[] PROCESS_STATE = {
			DbManager.class, DbHelper.class, DbHelper2.class, DbHelper3.class, DatabaseHelper.class,
			AirportDataStore.class, CityCodeStore.class, ConfigManager.class, MessageStore.class,
			TravelStore.class, SubscribeDao.class, XmppConnectionManager.class, SysProgress.class,
			ApnProxy.class,
			// its dialog and looper thread: an earlier test's dialog, dismissed after the sandbox
			// reset its windows, throws on that thread and ends it, so later dialogs never show
			MessageDialog.class,
	};

	@Override
	public void onCreate() {
		// a device with its SD card mounted, where the app keeps photos and temp files (AppPaths)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		newProcess();
		super.onCreate();
	}

	/**
	 * The statics as a new process has them. A test that starts the app again (same data folder)
	 * calls this, then SystemInitializer.initialize as MSkyApplication.onCreate does.
	 */
	public static void newProcess() {
		for (Class<?> c : PROCESS_STATE) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.getType().isPrimitive()
						|| f.getType() == String.class) {
					continue;
				}
				try {
					f.setAccessible(true);
					Object value = f.get(null);
					if (value instanceof SQLiteDatabase && ((SQLiteDatabase) value).isOpen()) {
						((SQLiteDatabase) value).close();
					}
					f.set(null, null);
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
		}
		AppState.initialized = false;
		AppState.ready = false;
		AppState.currentActivity = null;
		AppState.debugMode = false;
		AppState.offlineMode = false;
		AppState.appContext = null;
		AppState.mainHandler = null;
		AppState.workerHandler = null;
		AppState.retryCount = 0;
		AppState.errorCount = 0;
		AppState.sessionId = null;
		AppState.deviceId = "";
		AppState.channelName = "";
		AppState.loginState = -1;
		AppState.phoneNumber = "";
		AppState.setToken("");
		AppState.currentUser = null;
		AppState.userId = null;
		AppState.airCorp = null;
		AppState.pushToken = null;
	}
}
