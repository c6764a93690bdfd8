/*
 * Callbacks for pull-to-refresh and loading more items.
 */
package com.norsabex.android.msky.view;

public interface XListViewRefreshListener {
	void onRefresh();
    void onLoadMore();
}
