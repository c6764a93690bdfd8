package com.norsabex.android.msky.data;

import java.io.Serializable;

/**
 * One third-party account bound to the user (Sina, Tencent, QQ or WeChat, by ptype).
 */
public class Twitterdata implements Serializable {

    /**
     * Kept inside the Java-serialised UserInfo, so the version stays fixed.
     */
    private static final long serialVersionUID = 1L;

    /** 0 新浪, 1 腾讯, 2 QQ空间, 3 微信 */
    private int ptype;
    private String pkey;
    private String ppwd;
    private String ptwitterid;
    private String period;

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public String getPkey() {
        return pkey;
    }

    public void setPkey(String pkey) {
        this.pkey = pkey;
    }

    public String getPpwd() {
        return ppwd;
    }

    public void setPpwd(String ppwd) {
        this.ppwd = ppwd;
    }

    public String getPtwitterid() {
        return ptwitterid;
    }

    public void setPtwitterid(String ptwitterid) {
        this.ptwitterid = ptwitterid;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
