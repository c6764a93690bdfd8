package com.norsabex.android.msky.activity.skypeas;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one row in the bean record list; GuessListAdapter fills them.
 */
final class RecordViewHolder {
	TextView titleView;
	TextView subtitleView;
	TextView dateView;
	TextView deptCityView;
	TextView separatorView;
	TextView destCityView;
	TextView flightNoView;
	TextView peasChangeView;
	TextView costPeasView;
	TextView gainPeasView;
	TextView destCityNameView;
	TextView activityNameView;
	LinearLayout flightLayout;
}
