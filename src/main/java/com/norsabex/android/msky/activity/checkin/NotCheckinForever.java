/*
 * Shows a bundled HTML check-in help page in a WebView and lets the page start a check-in query by
 * calling the exposed go method. The handler is created along with the activity, so it exists
 * before any script can call go. The options menu is emptied.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.hx.msky.mob.p1.c2s.param.C2sGetMobileCheckin;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

/**值机说明*/
public class NotCheckinForever extends AbstractActivity{
    private WebView webView;
	private Handler handler = new NotCheckinForeverHandler(NotCheckinForever.this);
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.not_checkin_index);
		setSubtitle("值机说明");
        this.webView=(WebView)findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
 		// Exposes this activity to the page's scripts under the name norsabex; scripting has to be
 		// enabled first, as on the line above.
 		webView.addJavascriptInterface(this, "norsabex");

 		// Scale 1 with a wide viewport lets the page lay out at its own width and start zoomed
 		// out; zoom support is on while the built-in zoom controls are off.
 		webView.setInitialScale(1);
 		webView.getSettings().setSupportZoom(true);
 		webView.getSettings().setUseWideViewPort(true);
 		webView.getSettings().setBuiltInZoomControls(false);
        webView.loadUrl("file:///android_asset/html/checkin/index.html");
	}
	/**
	 * Page scripts call this through the norsabex interface. The reply is sent to the handler that
	 * was created along with the activity.
	 */
	@JavascriptInterface
	public void go(){

 		cn.hx.msky.mob.p1.c2s.param.C2sGetMobileCheckin param = new C2sGetMobileCheckin();

		param.setType(1);
		param.setAirline("");

		param.setAirport("");

		param.setExtra("");
		RequestParams params = new RequestParams(
				"query", "200153", param,
				3);
 		RequestContext context = new RequestContext(
				0,
				getString(R.string.wait),
				"cn.hx.msky.mob.p1.s2c.data.S2cGetMobileCheckin", handler);
		startRequest(params, context);

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Clearing after the superclass call removes any items it added, and returning true still
		// lets the now-empty menu be shown.
		menu.clear();
		return true;
	}
}
