package com.norsabex.android.msky.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.about.AboutActivity;
import com.norsabex.android.msky.activity.account.AccountSettingsActivity;
import com.norsabex.android.msky.activity.account.ModifyPasswdActivity;
import com.norsabex.android.msky.activity.applock.PassWordAndApplockActivity;
import com.norsabex.android.msky.activity.feedback.FeedBackActivity;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.img.ImageCache;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.multidownload.DownloadService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen, reached from the account screen: its rows, the upgrade check (100003) and
 * the package download, the cache clearing, the passbook-shortcut toggle and sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private static int users;

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
	}

	@Test
	public void eachRowOpensItsScreen() {
		SettingsActivity settings = openSettings(signIn());
		int[] rows = { R.id.configitem_mylayout, R.id.config_settings_msg, R.id.configitem_query_layout,
				R.id.configitem_idcard_Layout, R.id.config_privacy, R.id.config_norsabex_layout, R.id.configitem_about };
		Class<?>[] screens = { AccountSettingsActivity.class, CustomMessageActivity.class, MessageSettingsActivity.class,
				ModifyPasswdActivity.class, PassWordAndApplockActivity.class, FeedBackActivity.class, AboutActivity.class };
		for (int i = 0; i < rows.length; i++) {
			View row = settings.findViewById(rows[i]);
			assertEquals(View.VISIBLE, row.getVisibility());
			row.performClick();
			assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		}
		// the about screen shows the installed version
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertTrue(((android.widget.TextView) about.findViewById(R.id.about_version)).getText().toString().startsWith("V1.0"));
	}

	@Test
	public void upgradeCheckOffersNewVersionAndDownloadsIt() throws Exception {
		SettingsActivity settings = openSettings(signIn());
		// the host binds the app's own service as the system would
		DownloadService service = Robolectric.setupService(DownloadService.class);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(settings, DownloadService.class), service.onBind(null));

		settings.findViewById(R.id.config_show_my_cancellation).performClick();

		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "新版本 1.1：修复了已知问题，提升了稳定性。".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		String url = PreferenceData.getMQString(settings, "UP_URL", null);
		assertEquals("http://127.0.0.1:" + server.port() + "/msky/app/airhubPro.apk", url);

		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		File apk = new File(StringUtils.getStorageRoot(settings) + "/airhub/updata/airhub.apk");
		byte[] served;
		try (InputStream in = new URL(url).openStream()) {
			served = in.readAllBytes();
		}
		Await.until(() -> ShadowProcess.wasKilled(Process.myPid()));
		assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void signOutClearsTheSessionAndOpensMain() {
		Store.User user = signIn();
		SettingsActivity settings = openSettings(user);

		settings.findViewById(R.id.config_exit_layout).performClick();
		Await.until(() -> dialog("确定要清除用户数据吗？清除后需要重新登录。") != null);
		dialog("确定要清除用户数据吗？清除后需要重新登录。").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Await.until(settings::isFinishing);
		assertTrue(TextUtils.isEmpty(AppState.getToken()));
		assertEquals("", DbManager.getCachedToken());
		assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		// signed out, the screen offers login instead
		SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals(View.VISIBLE, again.findViewById(R.id.config_guest_login).getVisibility());
	}

	@Test
	public void clearsImageCacheAndTogglesPassbookShortcut() throws Exception {
		SettingsActivity settings = openSettings(signIn());
		File cached = new File(ImageCache.getCommunityDir(), "a.png");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile() || cached.exists());

		settings.onOptionsItemSelected(new RoboMenuItem(1));
		assertTrue(settings.cachePopup.isShowing());
		settings.cachePopup.getContentView().findViewById(R.id.configitem_clear_image_cache).performClick();
		assertFalse(cached.exists());
		assertEquals("图片缓存已清除", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.cachePopup.isShowing());

		// four quick taps on the title ask whether to stop the passbook shortcut
		View title = settings.getActionBar().getCustomView();
		for (int i = 0; i < 4; i++) {
			title.performClick();
		}
		String ask = "要禁止生成航旅登机牌快捷方式吗？禁止后您可以通过相同方式恢复。";
		Await.until(() -> dialog(ask) != null);
		dialog(ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Await.until(() -> !PreferenceData.getMQBoolean(settings, "passbook_shortcut", true));
	}

	/** A user the registration could make, signed in on this device. */
	static Store.User signIn() {
		try {
			Store.User user = BackendServer.shared().store.newUser("settings" + (++users), "secret1");
			return SignIn.as(user);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** The account screen's settings row, as the user reaches it. */
	static SettingsActivity openSettings(Store.User user) {
		AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
		account.findViewById(R.id.account_setting).performClick();
		Intent next = shadowOf(account).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
		return open(SettingsActivity.class, next);
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		T a = Robolectric.buildActivity(type, intent).setup().get();
		assertNotNull(a);
		return a;
	}

	/** The latest dialog if it shows this message. */
	static AlertDialog dialog(String message) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage())) ? d : null;
	}
}
