/*
 * Any message restores ApplockActivity's gesture prompt and clears its lock view; it is posted
 * 1500 ms after a wrong pattern.
 */
package com.norsabex.android.msky.activity.applock;

import android.os.Handler;
import android.os.Message;

final class ResetGestureHandler extends Handler {
	private final ApplockActivity activity;

	ResetGestureHandler(ApplockActivity applockActivity) {
		activity = applockActivity;
	}

	@Override
	public final void handleMessage(final Message mes) {
		activity.tipText.setText("请输入手势密码");
		activity.lockView.reset();
	}
}
