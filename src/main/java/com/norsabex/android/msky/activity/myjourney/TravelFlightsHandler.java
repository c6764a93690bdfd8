/*
 * Carries out the trip list's reload requests on the UI thread, by message code. Code 1 rebuilds
 * both lists from the latest stored trips and the first fetched page. Code 2 reloads the initial
 * data behind a progress dialog. Code 3 fills the completed list from the stored trips and marks
 * the list as year-filtered. Code 0 shows a single year.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cTravel;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.dialog.SysProgress;

final class TravelFlightsHandler extends Handler {
	final MyTravelFlightsActivity activity;
	TravelFlightsHandler(MyTravelFlightsActivity tickets){
		this.activity = tickets;
	}
	public final void handleMessage(Message msg) {
		S2cTravel travel;
		switch(msg.what){
		case 1:
			activity.filterIndex = 0;
			travel = TravelStore.getInstance(activity.getApplicationContext()).getLatestTravel();
			MyTravelFlightsActivity.reloadUpcoming(activity, travel);
			// The page offset is reset before fetching, so the completed list starts from the
			// first page.
			MyTravelFlightsActivity.resetPageOffset(activity);
			travel = activity.fetchNextTravelPage();
			MyTravelFlightsActivity.reloadCompleted(activity, travel);
			activity.setTitle(R.string.title_travel);
			activity.adapter.notifyDataSetChanged();
			break;
		case 2:
			SysProgress.showProgressWithHandler(activity, null);
			activity.loadInitialData();
			activity.adapter.notifyDataSetChanged();
			break;
		case 3:
			travel = TravelStore.getInstance(activity.getApplicationContext()).getTravel();
			MyTravelFlightsActivity.reloadCompleted(activity, travel);
			// Setting yearFiltered stops LoadMoreScrollListener from paging.
			activity.yearFiltered = true;
			activity.setTitle(R.string.title_travel);
			activity.adapter.notifyDataSetChanged();
			activity.dismissPopup();
			MyTravelFlightsActivity.refreshStatistics(activity, activity.completedList, activity.upcomingList);
			break;
		case 0:
			// obj is a button tag that starts at 2, so tag 2 selects yearList index 0. The year
			// string must parse as an integer.
			int year = (Integer)msg.obj;
			MyTravelFlightsActivity.showYear(activity, activity.yearList.get(year-2));
			activity.filterIndex = Integer.parseInt(activity.yearList.get(year-2));
			break;
		}
	}
}
