/*
 * A click on the login screen starts ForgetPassActivity with an explicit Intent; nothing here
 * finishes the LoginActivity, so it stays underneath.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.view.View;

final class ForgetPasswordClickListener implements View.OnClickListener {
	final LoginActivity activity;
	ForgetPasswordClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		// 启动忘记密码界面。
		Intent intent2 = new Intent();
		intent2.setClass(activity, ForgetPassActivity.class);
		activity.startActivity(intent2);
	}

}
