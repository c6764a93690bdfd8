/*
 * Consumes every tap on a group header, so tapping a header never expands or collapses the trip
 * list's groups.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Disable all group clicks
 */
final class DisableGroupClickListener implements ExpandableListView.OnGroupClickListener{
	final MyTravelFlightsActivity activity;
	DisableGroupClickListener(MyTravelFlightsActivity t){
		this.activity = t;
	}
	public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;	//disable group clicks
	}
}
