package com.telvotec.card.model;

/**
 * Byte array holder, class to return byte parameters
 */
public final class ByteHolder {
    /**
     * Blob.
     */
    public byte[] bytes;
}
