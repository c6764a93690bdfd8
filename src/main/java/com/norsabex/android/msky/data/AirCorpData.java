package com.norsabex.android.msky.data;

import java.io.Serializable;

/**
 * An airline picked from the list: its code and name.
 */
public class AirCorpData implements Serializable {

    /**
     * Passed between screens as an Intent extra.
     */
    private static final long serialVersionUID = 1L;

    private String aircorpCode;
    private String aircorpName;

    public String getAircorpCode() {
        return aircorpCode;
    }

    public void setAircorpCode(String aircorpCode) {
        this.aircorpCode = aircorpCode;
    }

    public String getAircorpName() {
        return aircorpName;
    }

    public void setAircorpName(String aircorpName) {
        this.aircorpName = aircorpName;
    }
}
