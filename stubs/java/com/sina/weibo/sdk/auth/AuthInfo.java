package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for the Sina Weibo SDK 3.x (not served by any registry): the app's key, redirect URL
 * and scope for a sign-in.
 */
public class AuthInfo {

    final String appKey;
    final String redirectUrl;
    final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
