/*
 * Holds the header, name and phone text views of one contact row, kept in the row's tag.
 */
package com.norsabex.android.msky.airinfo;

import android.widget.TextView;

final class ContactViewHolder {
    TextView headerView;
    TextView nameView;
    TextView phoneView;

    final ContactsAdapter adapter;

    ContactViewHolder(ContactsAdapter adapter) {
        this.adapter = adapter;
    }
}
