/*
 * Drives ApplockSettingActivity's step counter from the AppLockView callbacks and updates its tip
 * text and buttons.
 */
package com.norsabex.android.msky.activity.applock;

import com.norsabex.android.msky.view.SelectionCallback;

import java.util.List;

final class GestureDrawListener implements SelectionCallback {
	final ApplockSettingActivity activity;

	GestureDrawListener(ApplockSettingActivity applockSettingActivity) {
		activity = applockSettingActivity;
	}

	@Override
	public final void onSelectionChanged(final List<Integer> pegs) {
		if (pegs != null) {
			activity.tipText.setText("图案已记录");
			activity.pattern = pegs;
			activity.step++;
			ApplockSettingActivity.setButtonState(activity.cancelButton, true);
			activity.cancelButton.setText("重试");
			ApplockSettingActivity.setButtonState(activity.confirmButton, true);
		} else {
			activity.handler.sendEmptyMessageDelayed(0, 2000);
			activity.tipText.setText("应至少连接4个点。请重试:");
		}
	}

	@Override
	public final void onLoadingChanged(final boolean loading) {
		if (!loading) {
			activity.tipText.setText("抱歉，请重试:");
			ApplockSettingActivity.setButtonState(activity.cancelButton, true);
			activity.handler.sendEmptyMessageDelayed(0, 2000);
			activity.step = 2;
		} else {
			activity.tipText.setText("您的新解锁图案:");
			activity.step++;
			ApplockSettingActivity.setButtonState(activity.confirmButton, true);
			ApplockSettingActivity.setButtonState(activity.cancelButton, true);
		}
	}

	@Override
	public final void onReset() {
		activity.tipText.setText("完成时松开手指");
		ApplockSettingActivity.setButtonState(activity.cancelButton, false);
	}
}
