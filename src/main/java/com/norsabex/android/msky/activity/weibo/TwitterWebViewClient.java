package com.norsabex.android.msky.activity.weibo;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches every address the authorize page goes to for the OAuth callback.
 */
final class TwitterWebViewClient extends WebViewClient {
	final SettingTwitterWebActivity activity;

	TwitterWebViewClient(SettingTwitterWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		return activity.checkCallback(url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (activity.checkCallback(url)) {
			view.stopLoading();
			return;
		}
		super.onPageStarted(view, url, favicon);
	}
}
