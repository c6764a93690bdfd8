package com.telvotec.card.nfc;

/**
 * Call result.
 */
public final class CallResult {
    /**
     * Result code.
     */
    public long code;

    /**
     * Text result or error detail.
     */
    public String message;

    /**
     * Binary data.
     */
    public byte[] data;

    /**
     * Default constructor.
     */
    public CallResult() {
        // Callers treat code 0 as success. message starts empty and data null until a call fills
        // them.
        code = 0;
        message = "";
        data = null;
    }
}
