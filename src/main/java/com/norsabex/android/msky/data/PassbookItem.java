package com.norsabex.android.msky.data;

/**
 * One field of a pkpass field group (key, label, value); filled by Gson.
 */
public class PassbookItem {

    private String key;
    private String label;
    private String value;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
