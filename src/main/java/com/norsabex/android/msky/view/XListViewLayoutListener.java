/*
 * Reads headerContent's height once it has been laid out, stores it as refreshThreshold and
 * unregisters itself.
 */
package com.norsabex.android.msky.view;

import android.view.ViewTreeObserver;

final class XListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XListView listView;

	XListViewLayoutListener(XListView listView) {
		this.listView = listView;
	}

	public final void onGlobalLayout() {
		listView.refreshThreshold = listView.headerContent.getHeight();
		// Removal makes the threshold come from the first layout pass only.
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
