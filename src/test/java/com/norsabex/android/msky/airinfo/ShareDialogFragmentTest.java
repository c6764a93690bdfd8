package com.norsabex.android.msky.airinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.airport.AirPortInOut;
import com.norsabex.android.msky.activity.mosaic.MosaicActivity;
import com.norsabex.android.msky.activity.weibo.SettingTwitterWebActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.ShareRoutes;
import com.norsabex.android.msky.server.Store;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The 分享 item of a screen (航班进出港 here): the share dialog, the screenshot and its mosaic step, and the share
 * through the Sina Weibo, Tencent Weibo and QQ stand-ins (key 100037, bind 300127, Weibo upload,
 * report 200111).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogFragmentTest {
	private static int users;

	private Store.User user;

	@Before
	public void setUp() throws Exception {
		BackendServer server = BackendServer.shared();
		user = server.store.newUser("share" + (++users), "secret1");
		SignIn.as(user);
	}

	@Test
	public void sinaWeiboShareUploadsScreenshotAndReports() {
		AirPortInOut screen = Robolectric.buildActivity(AirPortInOut.class, new Intent()).setup().get();
		ShareDialogFragment dialog = openShareDialog(screen);
		((CheckBox) dialog.getDialog().findViewById(R.id.share_mosaic_checkbox)).setChecked(false);
		int before = ShareRoutes.weiboStatuses.size();

		tap(dialog, 0);

		Await.until(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 1, ShareRoutes.weiboStatuses.size());
		assertTrue(ShareRoutes.weiboStatuses.get(before).contains(screen.getTitle().toString()));
		Await.until(() -> ShareRoutes.shares(user).size() == 1);
		assertEquals("0", ShareRoutes.shares(user).get(0).getRsharetype());
		assertNotNull(AppState.currentUser.getSinaTwitterdata());
	}

	@Test
	public void qqZoneShareSignsInBindsAndShares() {
		AirPortInOut screen = Robolectric.buildActivity(AirPortInOut.class, new Intent()).setup().get();
		ShareDialogFragment dialog = openShareDialog(screen);
		((CheckBox) dialog.getDialog().findViewById(R.id.share_mosaic_checkbox)).setChecked(false);

		tap(dialog, 3);

		Await.until(() -> "QQ空间分享成功".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(AppState.currentUser.getQQTwitterdata());
	}

	@Test
	public void tencentWeiboFirstShareIsAuthorisedBoundAndPosted() throws Exception {
		AirPortInOut screen = Robolectric.buildActivity(AirPortInOut.class, new Intent()).setup().get();
		ShareDialogFragment dialog = openShareDialog(screen);
		((CheckBox) dialog.getDialog().findViewById(R.id.share_mosaic_checkbox)).setChecked(false);

		tap(dialog, 4);

		// the app key (100037), then Tencent's authorise page
		Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent auth = shadowOf(screen).getNextStartedActivity();
		assertEquals(SettingTwitterWebActivity.class.getName(), auth.getComponent().getClassName());
		SettingTwitterWebActivity page = Robolectric.buildActivity(SettingTwitterWebActivity.class, auth).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url.startsWith("http://127.0.0.1:18080/tqqapi/"));
		// the user taps 授权 on the page
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(get(url));
		assertTrue(link.find());
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:18080" + link.group(1)));
		assertTrue(page.isFinishing());
		shadowOf(screen).receiveResult(auth, Activity.RESULT_OK, shadowOf(page).getResultIntent());

		// the Tencent Weibo account is bound to the user (300127), then this first share posts the
		// picture (written under the app's files dir) and reports
		Await.until(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(AppState.currentUser.getTencentTwitterdata().getPkey().startsWith("tqq."));
		Await.until(() -> ShareRoutes.shares(user).size() == 1);
		assertEquals("1", ShareRoutes.shares(user).get(0).getRsharetype());
	}

	private static String get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void mosaicStepEditsScreenshotBeforeSharing() {
		AirPortInOut screen = Robolectric.buildActivity(AirPortInOut.class, new Intent()).setup().get();
		ShareDialogFragment dialog = openShareDialog(screen);

		// WeChat moments, with the mosaic box left checked
		tap(dialog, 1);
		Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MosaicActivity.class.getName(), next.getComponent().getClassName());
		String shot = PreferenceData.getMQString(screen, "share_image", null);
		assertNotNull(shot);

		MosaicActivity mosaic = Robolectric.buildActivity(MosaicActivity.class, next).setup().visible().get();
		MenuItem shareItem = shadowOf(mosaic).getOptionsMenu().findItem(2);
		assertEquals("分享", shareItem.getTitle().toString());
		mosaic.onOptionsItemSelected(shareItem);
		Await.until(mosaic::isFinishing);
		assertEquals(9527, shadowOf(mosaic).getResultCode());

		dialog.onActivityResult(1, 9527, null);
		Await.until(() -> "请稍后".equals(ShadowToast.getTextOfLatestToast()));
		// the share took the edited picture
		assertEquals(null, PreferenceData.getMQString(screen, "share_image", null));
	}

	@Test
	public void mosaicBackDiscardsScreenshot() {
		AirPortInOut screen = Robolectric.buildActivity(AirPortInOut.class, new Intent()).setup().get();
		ShareDialogFragment dialog = openShareDialog(screen);
		tap(dialog, 2);
		Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
		MosaicActivity mosaic = Robolectric.buildActivity(MosaicActivity.class, shadowOf(screen).getNextStartedActivity())
				.setup().get();

		mosaic.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		mosaic.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

		assertEquals(9528, shadowOf(mosaic).getResultCode());
		dialog.onActivityResult(1, 9528, null);
		assertEquals(null, PreferenceData.getMQString(screen, "share_image", null));
	}

	/** Taps 分享 in the screen's 更多选项 menu. */
	private static ShareDialogFragment openShareDialog(AbstractActivity screen) {
		MenuItem share = shadowOf(screen).getOptionsMenu().findItem(AbstractActivity.menuShareId);
		assertEquals("分\u2000\u2000\u2000\u2000享", share.getTitle().toString());
		screen.onOptionsItemSelected(share);
		Await.until(() -> screen.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
		ShareDialogFragment dialog = (ShareDialogFragment) screen.getSupportFragmentManager()
				.findFragmentByTag(ShareDialogFragment.TAG);
		Await.until(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
		return dialog;
	}

	private static void tap(ShareDialogFragment dialog, int position) {
		GridView grid = (GridView) dialog.getDialog().findViewById(R.id.share_gridview);
		assertEquals(7, grid.getAdapter().getCount());
		grid.performItemClick(null, position, position);
	}

}
