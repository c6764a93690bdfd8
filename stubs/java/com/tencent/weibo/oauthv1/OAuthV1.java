package com.tencent.weibo.oauthv1;

import java.io.Serializable;

/**
 * Stand-in for the Tencent Weibo SDK (OAuth 1.0, not served by any registry): the credentials of
 * one sign-in. It travels in an Intent extra, hence Serializable.
 */
public class OAuthV1 implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String callbackUrl;
    private String oauthConsumerKey;
    private String oauthConsumerSecret;
    private String oauthToken;
    private String oauthTokenSecret;
    private String oauthVerifier;

    public OAuthV1(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setOauthConsumerKey(String oauthConsumerKey) {
        this.oauthConsumerKey = oauthConsumerKey;
    }

    public void setOauthConsumerSecret(String oauthConsumerSecret) {
        this.oauthConsumerSecret = oauthConsumerSecret;
    }

    public String getOauthToken() {
        return oauthToken;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    public String getOauthTokenSecret() {
        return oauthTokenSecret;
    }

    public void setOauthTokenSecret(String oauthTokenSecret) {
        this.oauthTokenSecret = oauthTokenSecret;
    }

    public void setOauthVerifier(String oauthVerifier) {
        this.oauthVerifier = oauthVerifier;
    }
}
