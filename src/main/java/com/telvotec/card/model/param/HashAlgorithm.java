package com.telvotec.card.model.param;

/**
 * This enumeration represents possible hash algorithm.
 */
public enum HashAlgorithm {
    /**
     * SHA-1.
     */
    TEID_ALG_SHA1,
    /**
     * SHA-256.
     */
    TEID_ALG_SHA256,
    /**
     * SM3.
     */
    TEID_ALG_SM3,
    /**
     * MD5.
     */
    TEID_ALG_MD5,
}
