/*
 * Caches the text, layout and icon views of one passbook row, so recycled rows need no further
 * view lookups.
 */
package com.norsabex.android.msky.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class PassbookViewHolder {
	TextView startTime;
	TextView label;
	TextView departText;
	TextView arriveText;
	RelativeLayout contentLayout;
	ImageView leftIcon;
	ImageView rightIcon;
}
