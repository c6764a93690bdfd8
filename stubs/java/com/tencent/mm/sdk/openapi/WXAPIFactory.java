package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat OpenSDK (libammsdk, not served by any registry). There is no WeChat
 * client here: the handle it makes takes every request as sent. The app has no WeChat callback
 * activity, so nothing more is reported back.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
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
                return registeredAppId != null && req != null;
            }
        };
    }
}
