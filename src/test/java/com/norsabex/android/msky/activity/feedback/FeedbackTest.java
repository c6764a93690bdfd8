package com.norsabex.android.msky.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.main.SplashActivity;
import com.norsabex.android.msky.activity.util.MoreFunctionActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.server.BackendServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Feedback (the upload to dosuggest, then the reply tab's list, 200144) and the FAQ page (200143),
 * both reached from the side menu's 更多.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@Test
	public void feedbackIsSentAndListedUnderReplies() throws Exception {
		installDevice();
		MoreFunctionActivity more = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
		more.findViewById(R.id.ZiXun_ent).performClick();
		Intent next = shadowOf(more).getNextStartedActivity();
		assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
		Await.until(() -> feedback.writeFragment != null && feedback.writeFragment.getView() != null);

		EditText content = (EditText) feedback.writeFragment.getView().findViewById(R.id.edittext);
		content.setText("值机页面的座位图希望能放大");
		feedback.writeFragment.getView().findViewById(R.id.send_btn).performClick();

		Await.until(() -> content.getText().length() == 0);
		ListView replies = (ListView) feedback.replyFragment.getView().findViewById(R.id.listview);
		Await.until(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
		// the list row shows what was sent
		Await.until(() -> replies.getChildCount() > 0);
		assertEquals("值机页面的座位图希望能放大",
				((TextView) replies.getChildAt(0).findViewById(R.id.content)).getText().toString());
	}

	@Test
	public void faqLoadsThePageTheServerNames() throws Exception {
		installDevice();
		MoreFunctionActivity more = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
		more.findViewById(R.id.FAQ_ent).performClick();
		Intent next = shadowOf(more).getNextStartedActivity();
		FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, next).setup().get();

		String page = "http://127.0.0.1:" + BackendServer.shared().port() + "/msky/web/faq.html";
		Await.until(() -> page.equals(shadowOf(faq.webView).getLastLoadedUrl()));
		try (InputStream in = new URL(page).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("常见问题"));
		}
	}

	/** The app's first start registers the device, as every path to these screens has done. */
	private static void installDevice() throws Exception {
		BackendServer.shared();
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(SplashActivity.class).setup();
		Await.until(() -> !PreferenceData.getSysConfigBoolean(app, "NEED_INSTALL", true));
	}
}
