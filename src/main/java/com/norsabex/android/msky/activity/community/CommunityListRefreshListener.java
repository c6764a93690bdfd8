/*
 * Connects the multi-column list's refresh gestures to CommunityListActivity. A pull calls
 * prepareForRefresh on the list and then refreshTopicList. A load-more request calls
 * loadTopicList(false).
 */
package com.norsabex.android.msky.activity.community;

import com.norsabex.android.msky.view.multicolumnlistview.MultiColumnListView;
import com.norsabex.android.msky.view.pulltorefresh.OnRefreshListener;

final class CommunityListRefreshListener implements
		OnRefreshListener<MultiColumnListView> {
	final CommunityListActivity activity;

	CommunityListRefreshListener(CommunityListActivity communityListActivity) {
		activity = communityListActivity;
	}

	@Override
	public final void onRefresh() {
		activity.listView.prepareForRefresh();
		activity.refreshTopicList();
	}

	@Override
	public final void onLoadMore() {
		activity.loadTopicList(false);
	}
}
