package com.norsabex.android.msky.activity.checkin;

import android.app.Activity;
import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

import com.norsabex.android.msky.activity.util.WebViewActivity;

class MYURLSpan extends URLSpan {
	final Activity activity;
	private final String title;

	public MYURLSpan(Activity activity, String title, String url) {
		super(url);
		this.activity = activity;
		this.title = title;
	}

	/**
	 * Replaces URLSpan's default click. The span's URL opens in the in-app WebViewActivity under
	 * the title the caller gives.
	 */
	public void onClick(View widget) {
		Intent intent = new Intent(this.activity, WebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", this.getURL());
		this.activity.startActivity(intent);
	}
}
