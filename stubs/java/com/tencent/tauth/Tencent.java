package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ Connect open SDK (not served by any registry). No QQ client or network:
 * login answers as if the user had approved, for one stand-in QQ account whose openid and token
 * are made on the spot, and API calls such as share/add_share answer that they were done.
 * Answers reach the listener on the main thread after the call returns.
 */
public class Tencent {

    /** One QQ user on this device: the app instance it was made for, and its openid. */
    private static Object device;
    private static String standInOpenId;

    private static final Random RANDOM = new Random();

    /** Seconds a token lasts, as the service grants it. */
    private static final long EXPIRES_IN = 7776000L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        synchronized (Tencent.class) {
            if (standInOpenId == null || device != activity.getApplication()) {
                device = activity.getApplication();
                standInOpenId = hex(32);
            }
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", standInOpenId);
            // "<service>.<account>.<random>" lets the backend stand-in tie the token to its account.
            response.put("access_token", "qq." + standInOpenId + "." + hex(16));
            response.put("expires_in", String.valueOf(EXPIRES_IN));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    /** The stand-in answers login at once, so an activity result brings nothing more. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        expiresAt = System.currentTimeMillis() + seconds * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public void requestAsync(String graphPath, Bundle params, String httpMethod,
            final IRequestListener listener, final Object state) {
        final JSONObject response = new JSONObject();
        try {
            if (isSessionValid()) {
                response.put("ret", 0);
                response.put("msg", "ok");
            } else {
                response.put("ret", -1);
                response.put("msg", "access token invalid");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response, state);
            }
        });
    }

    private static String hex(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString().toUpperCase();
    }
}
