package com.norsabex.android.msky.activity.checkin;

import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

import com.norsabex.android.msky.activity.util.WebViewActivity;

class CheckInfoActivity$MYURLSpan extends URLSpan {
	final CheckInfoActivity activity;

	public CheckInfoActivity$MYURLSpan(CheckInfoActivity activity, String url) {
		super(url);
		this.activity = activity;
	}

	/**
	 * Replaces URLSpan's default click. The span's URL opens in the in-app WebViewActivity under a
	 * fixed title.
	 */
	public void onClick(View widget) {
		Intent intent = new Intent(this.activity, WebViewActivity.class);
		intent.putExtra("title", "值机注意事项");
		intent.putExtra("url", this.getURL());
		this.activity.startActivity(intent);
	}
}
