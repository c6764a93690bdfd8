package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.Random;

/**
 * Stand-in for the Sina Weibo SDK 3.x (not served by any registry). No Weibo client or network:
 * authorize answers as if the user had approved, for one stand-in Weibo account whose uid and
 * token are made on the spot. The answer reaches the listener on the main thread after the call
 * returns.
 */
public class SsoHandler {

    /** One Weibo user on this device: the app instance it was made for, and its uid. */
    private static Object device;
    private static String standInUid;

    private final Activity activity;

    private static final Random RANDOM = new Random();

    /** Seconds a token lasts, as the service grants it. */
    private static final long EXPIRES_IN = 2592000L;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
    }

    public void authorize(final WeiboAuthListener listener) {
        synchronized (SsoHandler.class) {
            if (standInUid == null || device != activity.getApplication()) {
                device = activity.getApplication();
                standInUid = String.valueOf(1000000000L + RANDOM.nextInt(900000000));
            }
        }
        final Bundle values = new Bundle();
        values.putString("uid", standInUid);
        // "<service>.<account>.<random>" lets the backend stand-in tie the token to its account.
        values.putString("access_token", "sina." + standInUid + "." + hex(16));
        values.putString("expires_in", String.valueOf(EXPIRES_IN));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    /** The stand-in answers authorize at once, so an activity result brings nothing more. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private static String hex(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString();
    }
}
