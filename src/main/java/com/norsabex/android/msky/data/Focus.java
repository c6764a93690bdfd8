package com.norsabex.android.msky.data;

import java.io.Serializable;

/**
 * One focus picture of the community list (S2cGetTopPicList.flist); filled by Gson.
 */
public class Focus implements Serializable {

    /**
     * Travels inside the Serializable reply bean.
     */
    private static final long serialVersionUID = 1L;

    /** 焦点位置 */
    private int findex;
    private String ftitle;
    private String furl;
    private String fimage;

    public int getFindex() {
        return findex;
    }

    public String getFtitle() {
        return ftitle;
    }

    public String getFurl() {
        return furl;
    }

    public String getFimage() {
        return fimage;
    }
}
