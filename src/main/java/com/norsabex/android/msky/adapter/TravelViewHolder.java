/*
 * Caches one trip row's time, airport, status, flight and date text views and its airline icon,
 * which TravelExpandableAdapter fills.
 */
package com.norsabex.android.msky.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TravelViewHolder {
	TextView beginTime;
	TextView endTime;
	TextView fromAddress;
	TextView toAddress;
	TextView statusText;
	TextView flightNo;
	TextView dateText;
	ImageView airlineIcon;
	TextView flightName;
}
