/*
 * Holds the compile-time integer id of the message_settings XML resource.
 */
package com.norsabex.android.msky.app.pro;

public final class R$xml {
    public static final int message_settings=0x7f050000;

    public R$xml() {
    }
}
