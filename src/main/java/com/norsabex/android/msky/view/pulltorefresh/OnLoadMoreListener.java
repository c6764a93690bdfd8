package com.norsabex.android.msky.view.pulltorefresh;

import android.view.View;

/**
 * Called by a pull-to-refresh list when the user asks for the next page. V is the list type it
 * serves.
 */
public interface OnLoadMoreListener<V extends View> {
	void onLoadMore();
}
