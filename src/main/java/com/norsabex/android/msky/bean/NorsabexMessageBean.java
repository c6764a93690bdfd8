package com.norsabex.android.msky.bean;

/**
 * Body of a push message, read by Gson from the XMPP message's JSON text.
 */
public final class NorsabexMessageBean {

    private String content;
    private String property;
    private String summary;
    private String title;
    private int type;

    public String getContent() {
        return content;
    }

    public String getProperty() {
        return property;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
