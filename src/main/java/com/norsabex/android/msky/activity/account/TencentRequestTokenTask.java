/*
 * Runs on a worker thread started by AccountBindHandler with the Tencent app key and secret from
 * the server. It builds an OAuthV1 holder on the activity, swaps in a fresh shared HTTP client,
 * requests an unauthorized token, and then opens SettingTwitterWebActivity on the authorize URL
 * with that token; the result returns to the activity with request code 4.
 */
package com.norsabex.android.msky.activity.account;

import com.norsabex.android.msky.R;
import android.content.Intent;

import com.norsabex.android.msky.activity.weibo.SettingTwitterWebActivity;
import com.norsabex.android.msky.app.AppLog;
import com.tencent.weibo.oauthv1.OAuthV1;
import com.tencent.weibo.oauthv1.OAuthV1Client;
import com.tencent.weibo.utils.QHttpClient;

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
		// The holder is written to the activity field before the request, and the request's return
		// value replaces it on success.
		activity.tencentAccessInfo = new OAuthV1("null");
		activity.tencentAccessInfo.setOauthConsumerKey(appKey);
		activity.tencentAccessInfo.setOauthConsumerSecret(appSecret);
		// The previous shared client's connection is closed before a new QHttpClient is installed,
		// so the token request goes through the new client.
		OAuthV1Client.getQHttpClient().shutdownConnection();
		OAuthV1Client.setQHttpClient(new QHttpClient());
		try {
			// On failure the task logs and returns without opening the web screen, leaving
			// tencentAccessInfo as the holder without a token.
			activity.tencentAccessInfo = OAuthV1Client.requestToken(activity.tencentAccessInfo);
		} catch (Exception e) {
			AppLog.logDebug("OAuthV1Client.requestToken", "向腾讯微博开放平台请求获得未授权的Request_Token失败");
			e.printStackTrace();
			return;
		}
		Intent intent = new Intent();
		intent.setClass(activity, SettingTwitterWebActivity.class);
		// The request token goes into the URL as the oauth_token parameter.
		// Tencent Weibo's address is a setting (string tqq_api_url)
		String authUrl = activity.getString(R.string.tqq_api_url) + "cgi-bin/authorize?oauth_token=" + activity.tencentAccessInfo.getOauthToken();
		// The OAuthV1 holder travels in the intent as "oauth" together with the page to load as
		// "webViewUrl".
		intent.putExtra("oauth", activity.tencentAccessInfo);
		intent.putExtra("webViewUrl", authUrl);
		activity.startActivityForResult(intent, 4);
	}
}
