package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat OpenSDK (libammsdk, not served by any registry): the share request.
 */
public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {

        /** A chat with a friend. */
        public static final int WXSceneSession = 0;

        /** The user's moments. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;

        public int scene;
    }
}
