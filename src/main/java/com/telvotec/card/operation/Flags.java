/*
 * Empty type whose package-private constructor limits creation to this package.
 */
package com.telvotec.card.operation;

public final class Flags {

    Flags() {
    }
}
