/*
 * Receives the password check answer, along with its own delayed messages that open pattern setup.
 * what 1 with request id 0 carries an S2cApplockResult: flag 1 means the password was accepted,
 * flag 0 means it was wrong, and other flags do nothing. After acceptance, a dialog the switch
 * opened applies the switch state, while one the gesture row opened posts 0x480 to open setup
 * directly.
 */
package com.norsabex.android.msky.activity.applock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cApplockResult;

import com.norsabex.android.msky.data.PreferenceData;

final class PasswordResultHandler extends Handler {
	private final PassWordAndApplockActivity activity;

	PasswordResultHandler(PassWordAndApplockActivity passWordAndApplockActivity) {
		activity = passWordAndApplockActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle b = msg.getData();
		int requestId = b.getInt("requestid");
		switch (msg.what) {
		case 1:
			// 请求成功
			if (requestId == 0) {
				S2cApplockResult s2cApplockResult = (S2cApplockResult) b.getSerializable("data");
				if (s2cApplockResult.getFlag() == 1) {
					// 验证成功，隐藏键盘
					try {
						InputMethodManager immok = (InputMethodManager) activity
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						immok.hideSoftInputFromWindow(activity.passwordInput.getWindowToken(), 0);
					} catch (Exception ee) {
					}
					activity.passwordDialog.dismiss();
					if (activity.fromSwitch) {
						// The row and the preference follow the switch's current position read
						// from lockToggle.
						activity.setLockEnabled(activity.lockToggle.isOpen());
						// 手势锁状态改变后事件
						if (activity.lockToggle.isOpen()) {
							String str = PreferenceData.getMQString(activity
									.getApplicationContext(), "FAL", null);
							// Switching on with no stored pattern leaves "FAL_OP" unwritten here;
							// onActivityResult writes it once setup returns.
							if (str == null) {
								// 如果不曾设置过图案锁，跳转到设置图案界面
								activity.resultHandler.sendEmptyMessageDelayed(0x481, 300);
							} else {
								PreferenceData.putMQBoolean(activity.getApplicationContext(),
										"FAL_OP", activity.lockToggle
												.isOpen());
							}
						} else {
							PreferenceData.putMQBoolean(activity.getApplicationContext(),
									"FAL_OP", activity.lockToggle.isOpen());
						}
					} else {
						// 手势锁成功验证，跳转到设置界面事件
						activity.resultHandler.sendEmptyMessageDelayed(0x480, 300);
					}
				} else if (s2cApplockResult.getFlag() == 0) {
					// 验证失败
					activity.passwordInput.setText(null);
					Toast.makeText(activity, "密码错误，请重新输入", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 0x480:
			// 打开手势设置界面
			Intent intent = new Intent(activity, ApplockSettingActivity.class);
			activity.startActivity(intent);
			break;
		case 0x481:
			// 打开手势设置界面并等待结果
			Intent intentSet = new Intent(activity, ApplockSettingActivity.class);
			// Request code 0; the outcome comes back to
			// PassWordAndApplockActivity.onActivityResult.
			activity.startActivityForResult(intentSet, 0);
			break;
		default:
			break;
		}
	}
}
