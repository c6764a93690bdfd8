/*
 * Holds the name, certificate number and mobile text views of one row.
 */
package com.norsabex.android.msky.adapter;

import android.widget.TextView;

final class FavoritePeopleViewHolder {
    TextView nameText;

    TextView certNoText;

    TextView mobileText;
}
