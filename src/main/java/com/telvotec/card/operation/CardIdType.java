package com.telvotec.card.operation;

/**
 * Kind of card an APDU is built for.
 */
enum CardIdType {
    /**
     * Contactless smart card carrying the eID applet.
     */
    EID_SMARTCARD,
}
