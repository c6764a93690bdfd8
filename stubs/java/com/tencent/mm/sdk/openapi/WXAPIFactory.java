package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.Random;

/**
 * Stand-in for the WeChat OpenSDK (libammsdk, not served by any registry). There is no WeChat
 * client here: the handle it makes takes every request as sent, and a sign-in request is
 * answered as if the user had approved, for one stand-in WeChat account made on the spot. As the
 * client does, the answer is an Intent to the app's own "<package>.wxapi.WXEntryActivity", which
 * hands it to handleIntent.
 */
public final class WXAPIFactory {

    /** One WeChat user on this device: the app instance it was made for, and its openid. */
    private static Object device;
    private static String standInOpenId;

    private static final Random RANDOM = new Random();

    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
    private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Like the client, refuse before registerApp or without a request.
                if (registeredAppId == null || req == null) {
                    return false;
                }
                if (req instanceof SendAuth.Req) {
                    synchronized (WXAPIFactory.class) {
                        if (standInOpenId == null || device != context.getApplicationContext()) {
                            device = context.getApplicationContext();
                            standInOpenId = "o" + hex(27);
                        }
                    }
                    Intent answer = new Intent();
                    answer.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
                    answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // "wxcode.<account>.<random>": the WeChat API stand-in exchanges it for a token.
                    answer.putExtra(EXTRA_CODE, "wxcode." + standInOpenId + "." + hex(16));
                    answer.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                    context.startActivity(answer);
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getStringExtra(EXTRA_CODE) == null) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = intent.getStringExtra(EXTRA_CODE);
                resp.state = intent.getStringExtra(EXTRA_STATE);
                handler.onResp(resp);
                return true;
            }
        };
    }

    private static String hex(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString();
    }
}
