package com.norsabex.android.msky.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.applock.ApplockActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.app.SystemInitializer;
import com.norsabex.android.msky.application.TestMSkyApplication;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: SplashActivity installs a new device through the backend stand-in and shows the
 * guide; a registered device goes on to the main screen (or the gesture lock).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private BackendServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void firstStartInstallsAndOpensGuide() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		Await.until(() -> !PreferenceData.getSysConfigBoolean(app, "NEED_INSTALL", true));
		Store.Device device = server.store.devices.get((long) AppState.loginState);
		assertNotNull(device);
		assertEquals(device.cuuid, AppState.phoneNumber);
		assertEquals(String.valueOf(device.clientId), DbManager.getConfig("clientid"));
		assertEquals(device.cuuid, DbManager.getConfig("cUUID"));
	}

	@Test
	public void guideStartButtonOnLastPageOpensMain() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
		TextView indicator = (TextView) guide.findViewById(R.id.guide_page_indicator);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("1/3", indicator.getText().toString());

		// page by page, as a swipe goes
		pager.setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2/3", indicator.getText().toString());
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3/3", indicator.getText().toString());
		Button start = (Button) pager.getChildAt(0).findViewById(R.id.start_up_button);
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();

		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void secondStartSkipsInstallAndGuide() {
		install();
		String uuid = DbManager.getUuid();
		restart();
		assertTrue(AppState.loginState > 0);

		Robolectric.buildActivity(SplashActivity.class).setup();
		assertNull(nextStarted());
		// the splash stays 1.5 s
		Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);

		Intent main = nextStarted();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("SplashActivity", main.getStringExtra("fromActivity"));
		assertEquals(uuid, DbManager.getUuid());
	}

	@Test
	public void tapOnSplashOpensMainAtOnce() {
		install();
		restart();
		long shown = System.currentTimeMillis();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		splash.findViewById(R.id.splash_layout).performClick();

		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// the splash's 1.5 s pass before it is destroyed: the main screen is not opened twice
		runFor(shown + 1800 - System.currentTimeMillis());
		assertNull(nextStarted());
	}

	@Test
	public void gestureLockOpensApplock() {
		install();
		UserInfo user = new UserInfo();
		user.setPnickname("traveller");
		user.setPuuid("0123456789abcdef0123456789abcdef");
		AppState.currentUser = user;
		DbManager.saveUserInfo(user);
		PreferenceData.putMQBoolean(app, "FAL_OP", true);
		PreferenceData.putMQString(app, "FAL",
				Base64.encodeToString(new byte[] { 0 ^ 0x6a, 4 ^ 0x6a, 8 ^ 0x6a, 5 ^ 0x6a }, Base64.NO_WRAP));
		restart();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		splash.findViewById(R.id.splash_layout).performClick();

		assertEquals(ApplockActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void newVersionInstallsAgain() {
		install();
		String uuid = DbManager.getUuid();
		PreferenceData.putSysConfigString(app, "APP_VERSION", "0.9");
		restart();

		Robolectric.buildActivity(SplashActivity.class).setup();

		assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
		// the install branch gives the device a new uuid
		assertNotEquals(uuid, DbManager.getUuid());
		Await.until(() -> !PreferenceData.getSysConfigBoolean(app, "NEED_INSTALL", true));
	}

	@Test
	public void backAsksBeforeExit() {
		install();
		restart();
		long shown = System.currentTimeMillis();
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		SplashActivity splash = controller.get();

		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertFalse(splash.isFinishing());
		assertEquals(app.getString(R.string.dialog_exit_ok),
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		controller.pause().stop().destroy();
		// past the splash's 1.5 s: the app does not go on to the main screen
		runFor(shown + 1800 - System.currentTimeMillis());
		assertNull(nextStarted());
	}

	/** A first start's install, through the splash. */
	private void install() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		Await.until(() -> !PreferenceData.getSysConfigBoolean(app, "NEED_INSTALL", true));
		nextStarted();
	}

	/** The app started again: a new process on the same data folder. */
	private void restart() {
		TestMSkyApplication.newProcess();
		SystemInitializer.initialize(app);
	}

	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	private static void runFor(long ms) {
		long until = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < until) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
