/*
 * Holds a row's views, looked up once at inflation and stored as the row's tag, so
 * MessageSummaryAdapter.getView can rebind recycled rows without new lookups.
 */
package com.norsabex.android.msky.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    TextView timeText;
    TextView dateText;
    TextView startAddrText;
    TextView endAddrText;
    TextView airlineText;
    TextView flightDateText;
    TextView contentText;
    CheckBox checkBox;
    ImageView tagIcon;
    ImageView statusIcon;
    ImageView unreadIcon;
}
