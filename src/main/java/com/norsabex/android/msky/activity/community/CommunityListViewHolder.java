/*
 * Keeps one community card's child views so CommunityListAdapter can rebind a recycled card
 * without looking them up again. The byte constructor only forwards to the private one.
 */
package com.norsabex.android.msky.activity.community;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CommunityListViewHolder {
	TextView titleView;
	TextView countView;
	TextView topView;
	ImageView pictureView;
	LinearLayout pictureContainer;

	private CommunityListViewHolder() {
	}

	CommunityListViewHolder(byte paramByte) {
		this();
	}
}
