package com.tencent.weibo.utils;

/**
 * Stand-in for the Tencent Weibo SDK (not served by any registry): the SDK's HTTP client. The
 * stand-in makes no connections, so there is nothing to shut.
 */
public class QHttpClient {

    public void shutdownConnection() {
    }
}
