/*
 * Caches the views of one rush-certificate row, including the edit, delete and action layouts and
 * the status icon, so that recycled rows skip findViewById.
 */
package com.norsabex.android.msky.activity.account;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class RushCertViewHolder {
    RushCertViewHolder() {
    }

    TextView typeView;
    TextView valueView;
    TextView numberView;
    LinearLayout editLayout;
    LinearLayout deleteLayout;
    LinearLayout rushLayout;
    ImageView statusIcon;
}
