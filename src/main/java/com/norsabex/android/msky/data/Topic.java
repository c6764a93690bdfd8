package com.norsabex.android.msky.data;

import java.io.Serializable;

/**
 * Topic part of S2cGetTopicInfo. No caller reads any of its fields, so it holds none.
 */
public class Topic implements Serializable {

    /**
     * Travels inside the Serializable reply bean.
     */
    private static final long serialVersionUID = 1L;
}
