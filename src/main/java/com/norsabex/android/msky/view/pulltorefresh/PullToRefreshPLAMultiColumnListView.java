package com.norsabex.android.msky.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.norsabex.android.msky.view.XListViewRefreshListener;
import com.norsabex.android.msky.view.multicolumnlistview.MultiColumnListView;

/**
 * Two-column list with pull-down refresh and pull-up (or footer tap) load more, both reported to
 * one OnRefreshListener.
 */
public class PullToRefreshPLAMultiColumnListView extends MultiColumnListView {

	public PullToRefreshPLAMultiColumnListView(Context context) {
		super(context);
	}

	public PullToRefreshPLAMultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setOnRefreshListener(OnRefreshListener<MultiColumnListView> listener) {
		setPullRefreshEnabled(true);
		setPullLoadEnabled(true);
		setXListViewListener(new RefreshBridge(listener));
	}

	/**
	 * Ends a running refresh or load more.
	 */
	public final void onRefreshComplete() {
		stopRefresh();
		stopLoadMore();
	}

	/**
	 * Re-arms load more after setNoMoreData.
	 */
	public final void resetLoadMore() {
		setPullLoadEnabled(true);
	}

	public final void setNoMoreData() {
		setPullLoadEnabled(false);
	}

	/**
	 * Called at the start of a refresh: the reloaded first page may have more pages again.
	 */
	public final void prepareForRefresh() {
		setPullLoadEnabled(true);
	}

	/**
	 * Shows the refreshing header, for a refresh started by code.
	 */
	public final void prepareRefreshing() {
		showRefreshing();
	}

	/**
	 * Starts the refresh: the listener's onRefresh is called.
	 */
	public final void setRefreshing() {
		fireRefresh();
	}

	private static final class RefreshBridge implements XListViewRefreshListener {
		private final OnRefreshListener<MultiColumnListView> listener;

		RefreshBridge(OnRefreshListener<MultiColumnListView> listener) {
			this.listener = listener;
		}

		@Override
		public void onRefresh() {
			if (listener != null)
				listener.onRefresh();
		}

		@Override
		public void onLoadMore() {
			if (listener != null)
				listener.onLoadMore();
		}
	}
}
