package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat OpenSDK (libammsdk, not served by any registry): the answer the WeChat
 * client sends back to the app's WXEntryActivity. errCode 0 = the user approved.
 */
public abstract class BaseResp {

    public int errCode;
}
