/*
 * Recomputes the trip statistics from the adapter's first two groups whenever the adapter reports
 * changed data.
 */
package com.norsabex.android.msky.activity.myjourney;

import com.norsabex.android.msky.adapter.OnDataChangedListener;
import com.norsabex.android.msky.util.TravelTicketSet;

/**
 * 数据结构重新加载监听器
 * 
 */
final class GroupReloadListener implements OnDataChangedListener {
	final MyTravelFlightsActivity activity;
	GroupReloadListener(MyTravelFlightsActivity myTravelFlightsActivity) {
		this.activity = myTravelFlightsActivity;
	}
	public final void onDataChanged() {
		TravelTicketSet group = (TravelTicketSet) activity.adapter.getGroup(0);
		TravelTicketSet group1 = (TravelTicketSet) activity.adapter.getGroup(1);
		// Group 1 is passed first and group 0 second, the same order as the completed and upcoming
		// lists in the handlers' calls.
		MyTravelFlightsActivity.refreshStatistics(activity, group1, group);
	}
}
