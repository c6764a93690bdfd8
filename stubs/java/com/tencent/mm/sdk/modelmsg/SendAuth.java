package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat OpenSDK (libammsdk, not served by any registry): the sign-in request and its answer.
 */
public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {

        public String scope;

        public String state;
    }

    /** The approval: a one-time code the app exchanges for an access token, and the state sent. */
    public static class Resp extends BaseResp {

        public String code;

        public String state;
    }
}
