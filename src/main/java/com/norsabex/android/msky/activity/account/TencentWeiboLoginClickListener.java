/*
 * Follows the same steps as QqLoginClickListener, but for Tencent Weibo. It shows progress, sets
 * waitingForOauth and sends C2sTwitterAppkey with rtype 1 under requestCodeFifth. That code's
 * branch in LoginFlowHandler keeps the returned key and secret on the activity and starts
 * TencentWeiboAuthRunnable on a new thread.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;

import cn.hx.msky.mob.p1.c2s.param.C2sTwitterAppkey;
import cn.hx.msky.mob.p1.s2c.data.S2cTwitterAppkey;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

final class TencentWeiboLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	TencentWeiboLoginClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		SysProgress.showProgress(activity, activity.statusHandler);
		activity.waitingForOauth = true;
		// 腾讯微博
		C2sTwitterAppkey request = new C2sTwitterAppkey();
		request.setRtype(1);
		RequestParams params = new RequestParams(
				"query",
				"100037", request, 1);
		RequestContext context = new RequestContext(
				LoginActivity.requestCodeFifth,
				activity.getString(R.string.cLoging),
				S2cTwitterAppkey.class.getName(), activity.loginHandler);
		activity.startRequest(params, context);
	}
}
