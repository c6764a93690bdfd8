package com.telvotec.card.model.param;

/**
 * This enumeration represents possible key usage.
 */
public enum KeyUsage {
    /**
     * Key exchange.
     */
    TEID_KEYEX,
    /**
     * Signing.
     */
    TEID_SIGN,
}
