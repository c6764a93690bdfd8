/*
 * Click listener that starts the XListView's load-more action.
 */
package com.norsabex.android.msky.view;

import android.view.View;

final class XListViewClickListener implements View.OnClickListener {
	final XListView listView;

	XListViewClickListener(XListView listView) {
		this.listView = listView;
	}

	public final void onClick(View view) {
		listView.startLoadMore();
	}
}
