package com.telvotec.card.model.param;

/**
 * This enumeration represents possible padding type.
 */
public enum PaddingType {
    /**
     * Padding method 1.
     */
    TEID_PADDING_TYPE_1,
    /**
     * Padding method 2.
     */
    TEID_PADDING_TYPE_2,
}
