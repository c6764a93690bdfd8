package com.tencent.weibo.oauthv1;

import com.norsabex.android.msky.app.AppState;
import com.tencent.weibo.utils.QHttpClient;

import java.util.Random;

/**
 * Stand-in for the Tencent Weibo SDK (OAuth 1.0, not served by any registry). No network: the
 * request token and the access token of one stand-in Tencent Weibo account are made on the spot.
 */
public final class OAuthV1Client {

    private static QHttpClient qHttpClient = new QHttpClient();

    /** One Tencent Weibo user on this device: the app instance it was made for, and its uid. */
    private static Object device;
    private static String standInUid;

    private static final Random RANDOM = new Random();

    private OAuthV1Client() {
    }

    public static QHttpClient getQHttpClient() {
        return qHttpClient;
    }

    public static void setQHttpClient(QHttpClient client) {
        qHttpClient = client;
    }

    /** Step 1: an unauthorised request token, which the authorise page then asks the user about. */
    public static OAuthV1 requestToken(OAuthV1 oauth) {
        oauth.setOauthToken(hex(32));
        oauth.setOauthTokenSecret(hex(32));
        return oauth;
    }

    /** Step 3: the approved request token is exchanged for the account's access token. */
    public static OAuthV1 accessToken(OAuthV1 oauth) {
        synchronized (OAuthV1Client.class) {
            // the SDK call takes no Context: the app's own names its Application
            Object app = AppState.appContext.getApplicationContext();
            if (standInUid == null || device != app) {
                device = app;
                standInUid = String.valueOf(1000000000L + RANDOM.nextInt(900000000));
            }
        }
        // "<service>.<account>.<random>" lets the backend stand-in tie the token to its account.
        oauth.setOauthToken("tqq." + standInUid + "." + hex(16));
        oauth.setOauthTokenSecret(hex(32));
        return oauth;
    }

    private static String hex(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString();
    }
}
