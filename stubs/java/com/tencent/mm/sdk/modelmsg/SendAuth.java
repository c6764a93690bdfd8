package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat OpenSDK (libammsdk, not served by any registry): the sign-in request.
 */
public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {

        public String scope;

        public String state;
    }
}
