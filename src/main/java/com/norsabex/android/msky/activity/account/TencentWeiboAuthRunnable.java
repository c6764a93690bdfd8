package com.norsabex.android.msky.activity.account;

import android.content.Intent;

import com.norsabex.android.msky.activity.weibo.SettingTwitterWebActivity;
import com.norsabex.android.msky.app.AppLog;

final class TencentWeiboAuthRunnable implements Runnable {
    final LoginActivity activity;

    TencentWeiboAuthRunnable(LoginActivity loginactivity) {

        activity = loginactivity;
    }

    @Override
    public final void run() {
        activity.tencentOAuth = new com.tencent.weibo.e.b_2(
                "null");
        activity.tencentOAuth.b(activity.savedPassword);// 申请微博开放应用成功之后的应用appKey
        activity.tencentOAuth.c(activity.appSecret);
        com.tencent.weibo.e.c_2.a().a();
        com.tencent.weibo.e.c_2.a(new com.tencent.weibo.f.b_2());
        try {
            activity.tencentOAuth = com.tencent.weibo.e.c_2
                    .a(activity.tencentOAuth);
        } catch (Exception e) {
            AppLog.logDebug("OAuthV1Client.requestToken",
                    "向腾讯微博开放平台请求获得未授权的Request_Token失败");
            e.printStackTrace();
        }
        final Intent intent = new Intent();
        intent.setClass(activity, SettingTwitterWebActivity.class);
        final String url = "http://open.t.qq.com/cgi-bin/authorize?oauth_token="
                + activity.tencentOAuth.e();
        intent.putExtra("oauth", activity.tencentOAuth);
        intent.putExtra("webViewUrl", url);
        // Request code 4 is the code onActivityResult sees for the Tencent authorization page.
        activity.startActivityForResult(intent,
                4);
    }

}
