package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stand-in for the Sina Weibo SDK 3.x (not served by any registry): the token a sign-in returns.
 */
public class Oauth2AccessToken {

    private String uid;
    private String token;
    /** Absolute time in milliseconds. */
    private long expiresTime;

    /** Reads "uid", "access_token" and "expires_in" (seconds from now). */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (values != null) {
            accessToken.uid = values.getString("uid");
            accessToken.token = values.getString("access_token");
            try {
                accessToken.expiresTime = System.currentTimeMillis()
                        + Long.parseLong(values.getString("expires_in")) * 1000L;
            } catch (NumberFormatException e) {
                accessToken.expiresTime = 0;
            }
        }
        return accessToken;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
