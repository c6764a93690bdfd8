/*
 * Any message clears ApplockSettingActivity's lock view and enables its cancel button again. Both
 * failure paths of GestureDrawListener post it 2000 ms after showing their error.
 */
package com.norsabex.android.msky.activity.applock;

import android.os.Handler;
import android.os.Message;

final class SettingRetryHandler extends Handler {
	private final ApplockSettingActivity activity;

	SettingRetryHandler(ApplockSettingActivity applockSettingActivity) {
		activity = applockSettingActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.lockView.reset();
		ApplockSettingActivity.setButtonState(activity.cancelButton, true);
	}
}
