/*
 * Holds the three text views of one existing-certificate row so that a recycled row can be rebound
 * without new findViewById calls.
 */
package com.norsabex.android.msky.activity.account;

import android.widget.TextView;

final class NormalCertViewHolder {
    NormalCertViewHolder() {
    }

    TextView typeView;
    TextView valueView;
    TextView numberView;
}
