package com.norsabex.android.msky.activity.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.about.AboutActivity;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.airinfo.ShareDialogFragment;
import com.norsabex.android.msky.server.BackendServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The web page screen, opened from the about screen's privacy button: the page comes from the
 * stand-in, the page's calls reach the app through the prompt() bridge, and the menu shares it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

	@Test
	public void privacyPageLoadsAndItsBridgeAndShareWork() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.about_btn_2).performClick();
		Intent next = shadowOf(about).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();

		String page = "http://127.0.0.1:" + BackendServer.shared().port() + "/msky/web/license.html";
		assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
		String html;
		try (InputStream in = new URL(page).openStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(html.contains("隐私声明"));

		// what the page's shareInfo() sends through window.jsInterface
		assertEquals("true", prompt(web, "{\"obj\":\"jsInterface\",\"func\":\"setCurrentPage\",\"args\":[\"" + page + "\"]}"));
		assertEquals(page, web.currentPage);
		// signed out, a page asking for login opens the login screen
		assertEquals("true", prompt(web, "{\"obj\":\"jsInterface\",\"func\":\"requestLogin\",\"args\":[]}"));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(web).getNextStartedActivityForResult().intent.getComponent().getClassName());

		web.onOptionsItemSelected(new RoboMenuItem(1));
		// the page's picture is fetched on a worker, then the share choices open
		Await.until(() -> web.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
	}

	/** Calls the page's prompt() as the WebView hands it to the app; gives the answer. */
	private static String prompt(WebViewActivity web, String json) {
		WebChromeClient client = shadowOf(web.webView).getWebChromeClient();
		String[] answer = new String[1];
		JsPromptResult result = new JsPromptResult(r -> answer[0] = ((JsPromptResult) r).getStringResult());
		assertTrue(client.onJsPrompt(web.webView, web.url, json, "", result));
		return answer[0];
	}
}
