package com.norsabex.android.msky.view.pulltorefresh;

import android.view.View;

/**
 * Called by a pull-to-refresh list when the user pulls down to refresh or pulls up for more. V is
 * the list type it serves.
 */
public interface OnRefreshListener<V extends View> {
	void onRefresh();

	void onLoadMore();
}
