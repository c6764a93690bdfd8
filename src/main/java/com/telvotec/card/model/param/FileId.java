package com.telvotec.card.model.param;

/**
 * This enumeration represents the card files a caller may ask for by name.
 */
public enum FileId {
    /**
     * Card name.
     */
    TEID_FID_CARD_NAME,
    /**
     * User data file 1.
     */
    TEID_FID_CHENRUI_USER_DATA1,
    /**
     * User data file 2.
     */
    TEID_FID_CHENRUI_USER_DATA2,
    /**
     * User data file 3.
     */
    TEID_FID_CHENRUI_USER_DATA3,
    /**
     * User data file 4.
     */
    TEID_FID_CHENRUI_USER_DATA4,
    /**
     * Card serial.
     */
    TEID_FID_SERIAL,
    /**
     * Random file.
     */
    TEID_FID_RANDOM_FILE,
    /**
     * Ability file, which holds the carrier identity.
     */
    TEID_FID_ABILITY_FILE,
    /**
     * eID root certificate (RSA 2048).
     */
    TEID_FID_EID_ROOT_RSA2048_CERT,
    /**
     * Root certificate (SM2).
     */
    TEID_FID_ROOT_SM2_CERT,
    /**
     * Carrier number.
     */
    TEID_FID_CARRIER_NUMBER,
    /**
     * Temporary public key.
     */
    TEID_FID_TEMP_PUBLICKEY,
    /**
     * eID CA public key.
     */
    TEID_FID_EID_CA_PUBLICKEY,
}
