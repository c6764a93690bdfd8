/*
 * Caches the four TextViews of a trip-message row; TripMsgAdapter fills them on each getView call.
 */
package com.norsabex.android.msky.adapter;

import android.widget.TextView;

final class TripMsgViewHolder {

	TextView timeView;
	TextView titleView;
	TextView weekView;
	TextView contentView;

	TripMsgViewHolder() {
		timeView = null;
		titleView = null;
		contentView = null;
	}

}
