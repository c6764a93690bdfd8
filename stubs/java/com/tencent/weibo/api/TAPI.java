package com.tencent.weibo.api;

import com.tencent.weibo.oauthv1.OAuthV1;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the Tencent Weibo SDK (not served by any registry): posting to the user's
 * timeline. No network: a post with an access token is answered as published.
 */
public class TAPI {

    public TAPI(String oauthVersion) {
    }

    /** Posts content with the picture at picPath; returns the service's JSON reply. */
    public String addPic(OAuthV1 oauth, String format, String content, String clientIp,
            String picPath) throws FileNotFoundException {
        if (!new File(picPath).isFile()) {
            throw new FileNotFoundException(picPath);
        }
        if (oauth.getOauthToken() == null || oauth.getOauthToken().length() == 0) {
            return "{\"ret\":3,\"msg\":\"no access token\",\"errcode\":0}";
        }
        return "{\"ret\":0,\"msg\":\"ok\",\"errcode\":0,\"data\":{\"id\":\""
                + System.currentTimeMillis() + "\",\"time\":" + System.currentTimeMillis() / 1000
                + "}}";
    }

    public void shutdownConnection() {
    }
}
