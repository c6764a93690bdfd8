package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat OpenSDK (libammsdk, not served by any registry): the request type that
 * IWXAPI.sendReq takes.
 */
public abstract class BaseReq {

    public String transaction;
}
