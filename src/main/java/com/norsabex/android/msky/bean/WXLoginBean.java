package com.norsabex.android.msky.bean;

/**
 * WeChat's access_token reply, read by Gson; the field names follow its JSON keys.
 */
public final class WXLoginBean {

    private String access_token;
    private int expires_in;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid;
    }
}
