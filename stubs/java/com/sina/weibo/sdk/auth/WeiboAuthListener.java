package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * Stand-in for the Sina Weibo SDK 3.x (not served by any registry): the outcome of a sign-in.
 * values is what Oauth2AccessToken.parseAccessToken reads.
 */
public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onCancel();
}
