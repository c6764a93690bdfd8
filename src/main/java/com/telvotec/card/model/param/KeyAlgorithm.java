package com.telvotec.card.model.param;

/**
 * This enumeration represents possible key algorithm.
 */
public enum KeyAlgorithm {
    /**
     * RSA 1024.
     */
    TEID_ALG_RSA1024,
    /**
     * RSA 1280.
     */
    TEID_ALG_RSA1280,
    /**
     * RSA 2048.
     */
    TEID_ALG_RSA2048,
    /**
     * SM2, signing key.
     */
    TEID_ALG_SM2_1,
    /**
     * SM2, key exchange key.
     */
    TEID_ALG_SM2_2,
    /**
     * SM2, third kind.
     */
    TEID_ALG_SM2_3,
}
