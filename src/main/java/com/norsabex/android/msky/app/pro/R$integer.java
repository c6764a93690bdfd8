/*
 * Holds one int resource id per integer resource, all with prefix 0x7f0b and low halves 0x0000 to
 * 0x0007 used once each; the number itself is read through Android's Resources.getInteger.
 */
package com.norsabex.android.msky.app.pro;

public final class R$integer {
    public static final int abc_max_action_buttons = 0x7f0b0000;
    public static final int default_actionscontentview_fade_max_value = 0x7f0b0001;
    public static final int default_actionscontentview_fling_duration = 0x7f0b0002;
    public static final int default_circle_indicator_orientation = 0x7f0b0003;
    public static final int num_cols = 0x7f0b0004;
    /**
     * The names are declared l, m, s, but the ids run the other way: s is 0x05, m 0x06, l 0x07.
     */
    public static final int skypeas_quantitiy_size_l = 0x7f0b0007;
    public static final int skypeas_quantitiy_size_m = 0x7f0b0006;
    public static final int skypeas_quantitiy_size_s = 0x7f0b0005;
}
