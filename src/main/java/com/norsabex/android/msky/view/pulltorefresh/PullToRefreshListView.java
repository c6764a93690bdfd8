package com.norsabex.android.msky.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.norsabex.android.msky.view.XListView;
import com.norsabex.android.msky.view.XListViewRefreshListener;

/**
 * List whose footer loads the next page when pulled up or tapped; the OnLoadMoreListener is
 * called until the page arrives (onLoadMoreComplete) or load more is switched off.
 */
public class PullToRefreshListView extends XListView {

	public PullToRefreshListView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Nobody listens for a pull-down refresh on this list.
		setPullRefreshEnabled(false);
		setPullLoadEnabled(false);
	}

	public final void setOnLoadMoreListener(OnLoadMoreListener<ListView> listener) {
		setPullLoadEnabled(true);
		setXListViewListener(new LoadMoreBridge(listener));
	}

	/**
	 * Ends a running refresh or load more.
	 */
	public final void onRefreshComplete() {
		stopRefresh();
		stopLoadMore();
	}

	public final void onLoadMoreComplete() {
		stopLoadMore();
	}

	public final void disableLoadMore() {
		setPullLoadEnabled(false);
	}

	/**
	 * Back to the first page: indicators stopped and load more on again.
	 */
	public final void reset() {
		stopRefresh();
		stopLoadMore();
		setPullLoadEnabled(true);
	}

	private static final class LoadMoreBridge implements XListViewRefreshListener {
		private final OnLoadMoreListener<ListView> listener;

		LoadMoreBridge(OnLoadMoreListener<ListView> listener) {
			this.listener = listener;
		}

		@Override
		public void onRefresh() {
		}

		@Override
		public void onLoadMore() {
			if (listener != null)
				listener.onLoadMore();
		}
	}
}
