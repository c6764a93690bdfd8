/*
 * Holds the single menu resource id, home_menu, for this app's package.
 */
package com.norsabex.android.msky.app.pro;

public final class R$menu {
    public static final int home_menu=0x7f0f0000;
   
}
