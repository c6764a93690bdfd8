/*
 * Caches one route row's title, logo and leg container, plus the LegInfoView whose bindLeg builds
 * that row's leg views.
 */
package com.norsabex.android.msky.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsabex.android.msky.view.LegInfoView;

final class RouteViewHolder {
	TextView routeText;
	ImageView airlineLogo;
	LinearLayout legContainer;
	LegInfoView legView;
}
