package com.norsabex.android.msky.activity.account;

import android.content.Intent;

import com.norsabex.android.msky.activity.weibo.SettingTwitterWebActivity;
import com.norsabex.android.msky.app.AppLog;

final class TencentRequestTokenTask implements Runnable {
	final AccountBindActivity activity;
	private String appKey;
	private String appSecret;
	public TencentRequestTokenTask(final AccountBindActivity accountBindActivity, String tencentAppKey, String tencentSecretKey) {
		activity = accountBindActivity;
		appKey = tencentAppKey;
		appSecret = tencentSecretKey;
	}
	
	@Override
	public void run() {
		activity.tencentAccessInfo = new com.tencent.weibo.e.b_2("null");
		activity.tencentAccessInfo.b(appKey);
		activity.tencentAccessInfo.c(appSecret);
		com.tencent.weibo.e.c_2.a().a();
		com.tencent.weibo.e.c_2.a(new com.tencent.weibo.f.b_2());
		try {
			activity.tencentAccessInfo = com.tencent.weibo.e.c_2.a(activity.tencentAccessInfo);
		} catch (Exception e) {
			AppLog.logDebug("OAuthV1Client.requestToken", "向腾讯微博开放平台请求获得未授权的Request_Token失败");
			e.printStackTrace();
		}
		Intent intent = new Intent();
		intent.setClass(activity, SettingTwitterWebActivity.class);
		// The value from e() goes into the URL as the oauth_token parameter.
		String authUrl = "http://open.t.qq.com/cgi-bin/authorize?oauth_token=" + activity.tencentAccessInfo.e();
		intent.putExtra("oauth", activity.tencentAccessInfo);
		intent.putExtra("webViewUrl", authUrl);
		// Request code 4 identifies this result when it returns to the activity.
		activity.startActivityForResult(intent, 4);
	}
}
