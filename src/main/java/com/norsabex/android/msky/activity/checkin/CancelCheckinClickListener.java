/*
 * Click listener that sends the activity's request again, passing its stored requestTitle to
 * sendRequest.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;

/**
 * 验证码动作点击监听
 * */
final class CancelCheckinClickListener implements View.OnClickListener {
	final CancleCheckinActivity activity;

	CancelCheckinClickListener(CancleCheckinActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.sendRequest(activity.requestTitle);
	}
}
