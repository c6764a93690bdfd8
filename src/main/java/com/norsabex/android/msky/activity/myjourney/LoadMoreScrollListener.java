/*
 * Marks a pending load when a scroll reaches near the list's end, and loads the next page once
 * scrolling stops.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.widget.AbsListView;

/**
 * On scrolling, load more data
 */
final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final MyTravelFlightsActivity activity;
	boolean pendingLoadMore;
	LoadMoreScrollListener(MyTravelFlightsActivity t){
		this.activity = t;
		pendingLoadMore = false;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		activity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		
		// Example: 20 items, 8 visible, first at 11 gives 19 >= 19, so a load is marked. A list
		// that fits on screen never marks one.
		if(totalItemCount > visibleItemCount && firstVisibleItem + visibleItemCount >= totalItemCount-1){
			pendingLoadMore = true;
		}
	}
	
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch(scrollState){
		case SCROLL_STATE_IDLE: //停止
			if(pendingLoadMore){
				// While a year filter is active, the flag stays set until a later idle state.
				if(!activity.yearFiltered){
					pendingLoadMore = false;
					MyTravelFlightsActivity.loadNextPage(activity);
				}
			}
			break;
		}
	}

}
