package com.norsabex.android.msky.activity.weibo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.tencent.weibo.oauthv1.OAuthV1;

/**
 * 腾讯微博授权页面: loads the authorize page given as "webViewUrl". When the page goes on to the
 * OAuth callback (an address carrying oauth_verifier), the "oauth" extra goes back to the caller,
 * which exchanges it for the access token.
 */
public class SettingTwitterWebActivity extends AbstractActivity {

	WebView webView;
	OAuthV1 oauth;
	/** Set once the result is sent, so a second callback load does nothing. */
	boolean authorized = false;

	/**
	 * Returns true and ends the screen when url is the OAuth callback.
	 */
	final boolean checkCallback(String url) {
		if (url == null || url.indexOf("oauth_verifier=") < 0) {
			return false;
		}
		if (!authorized) {
			authorized = true;
			oauth.setOauthVerifier(Uri.parse(url).getQueryParameter("oauth_verifier"));
			Intent intent = new Intent();
			intent.putExtra("oauth", oauth);
			// Request code 4 tells the callers which page this is; AccountBindActivity also
			// requires RESULT_OK.
			setResult(RESULT_OK, intent);
			finish();
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_twitter_web);
		setSubtitle("腾讯微博授权");

		oauth = (OAuthV1) getIntent().getSerializableExtra("oauth");
		String url = getIntent().getStringExtra("webViewUrl");

		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new TwitterWebViewClient(this));
		webView.loadUrl(url);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		return true;
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.stopLoading();
			webView.destroy();
		}
		super.onDestroy();
	}

}
