/*
 * Runs on the worker thread LoginFlowHandler starts, to get an unauthorised Tencent Weibo request
 * token. It then opens SettingTwitterWebActivity on that token's authorize page with request code
 * 4. The consumer key and secret come from activity.savedPassword and activity.appSecret, and the
 * OAuthV1 holding the token is left in activity.tencentOAuth.
 */
package com.norsabex.android.msky.activity.account;

import com.norsabex.android.msky.R;
import android.content.Intent;

import com.norsabex.android.msky.activity.weibo.SettingTwitterWebActivity;
import com.norsabex.android.msky.app.AppLog;
import com.tencent.weibo.oauthv1.OAuthV1;
import com.tencent.weibo.oauthv1.OAuthV1Client;
import com.tencent.weibo.utils.QHttpClient;

final class TencentWeiboAuthRunnable implements Runnable {
    final LoginActivity activity;

    TencentWeiboAuthRunnable(LoginActivity loginActivity) {

        activity = loginActivity;
    }

    @Override
    public final void run() {
        activity.tencentOAuth = new OAuthV1(
                "null");
        activity.tencentOAuth.setOauthConsumerKey(activity.savedPassword);// 申请微博开放应用成功之后的应用appKey
        activity.tencentOAuth.setOauthConsumerSecret(activity.appSecret);
        // The shared QHttpClient is shut down and replaced with a new one before each token
        // request.
        OAuthV1Client.getQHttpClient().shutdownConnection();
        OAuthV1Client.setQHttpClient(new QHttpClient());
        try {
            activity.tencentOAuth = OAuthV1Client.requestToken(activity.tencentOAuth);
        } catch (Exception e) {
            AppLog.logDebug("OAuthV1Client.requestToken",
                    "向腾讯微博开放平台请求获得未授权的Request_Token失败");
            e.printStackTrace();
            // On failure the thread only logs and returns, so no authorize page opens and
            // tencentOAuth keeps the object built above.
            return;
        }
        final Intent intent = new Intent();
        intent.setClass(activity, SettingTwitterWebActivity.class);
        // Tencent Weibo's address is a setting (string tqq_api_url)
        final String url = activity.getString(R.string.tqq_api_url) + "cgi-bin/authorize?oauth_token="
                + activity.tencentOAuth.getOauthToken();
        // The OAuthV1 object travels in the Intent under "oauth", and the URL appends its
        // oauth_token to the configured base address.
        intent.putExtra("oauth", activity.tencentOAuth);
        intent.putExtra("webViewUrl", url);
        activity.startActivityForResult(intent,
                4);
    }

}
