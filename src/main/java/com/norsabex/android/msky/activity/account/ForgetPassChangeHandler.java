/*
 * Handles the password-change reply for ForgetPassActivity2. A success (what 1) for request 0 with
 * state 0 shows a confirmation and closes the screen, and any other state shows the server's
 * message.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cChangePassword;

import com.norsabex.android.msky.dialog.SysProgress;

final class ForgetPassChangeHandler extends Handler {
	final ForgetPassActivity2 activity;

	ForgetPassChangeHandler(ForgetPassActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle b = msg.getData();
		int requestid = b.getInt("requestid");
		switch (msg.what) {
		case 1: {
			if (requestid == 0) {
				S2cChangePassword s2cChangePasswordBean = (S2cChangePassword) b.getSerializable("data");
				if (s2cChangePasswordBean.getState() == 0) {
					Toast.makeText(activity, "密码修改成功，请登录！", Toast.LENGTH_SHORT).show();
					activity.finish();
				} else {
					Toast.makeText(activity, s2cChangePasswordBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		}
		// The dismiss runs last, after any toast or finish, and for every what value, including
		// failures the switch ignores.
		SysProgress.dismiss();
	}
}
