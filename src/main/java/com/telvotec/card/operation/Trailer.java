/*
 * Wraps one short value starting at zero; only this package can construct it.
 */
package com.telvotec.card.operation;

public final class Trailer {
    public short value = 0;

    Trailer() {
    }
}
