/*
 * Maps each raw resource name to its int id. The seven values run without gaps from 0x7f060000 to
 * 0x7f060006.
 */
package com.norsabex.android.msky.app.pro;

public final class R$raw {
	public static final int activitydb1=0x7f060000;
    public static final int beep=0x7f060001;
    public static final int face=0x7f060002;
    public static final int msky4=0x7f060003;
    public static final int mskymessage1=0x7f060004;
    public static final int static_data13=0x7f060005;
    public static final int norsabex_static_data_1=0x7f060006;
}
