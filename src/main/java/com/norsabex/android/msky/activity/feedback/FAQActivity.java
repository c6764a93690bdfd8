/*
 * Shows a frequently-asked-questions page. onCreate configures a WebView and sends request 200143,
 * and the reply reaches FaqHandler, which loads the returned URL into webView or finishes the
 * activity.
 */
package com.norsabex.android.msky.activity.feedback;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

public class FAQActivity extends AbstractActivity { 
	WebView webView;
	/**
	 * Receives the request result; FaqHandler reads webView, which onCreate assigns before the
	 * request is started.
	 */
	private final Handler handler = new FaqHandler(this);
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ume_activity_faq);
		setSubtitle("常见问题");
		webView = (WebView) findViewById(R.id.wv_faq);
		webView.getSettings().setJavaScriptEnabled(true);
		// A scale of 1 combined with a wide viewport starts the page zoomed fully out to fit the
		// screen width.
		webView.setInitialScale(1);
		webView.getSettings().setSupportZoom(true);

		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(false);
		startRequest(new RequestParams("query","200143",""), new RequestContext(0, getString(R.string.faq_fetching), "cn.hx.msky.mob.p1.s2c.data.S2cGetFAQ", handler));
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing the menu and returning true shows an empty options menu.
		menu.clear();
		return true;
	}

	@Override
	protected void onDestroy() {
		// Hides, clears and destroys the WebView before the superclass teardown, so its resources
		// go with the activity.
		if (webView != null ) {
			webView.setVisibility(View.GONE);
			webView.clearCache(true);
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroy();
	}


}
