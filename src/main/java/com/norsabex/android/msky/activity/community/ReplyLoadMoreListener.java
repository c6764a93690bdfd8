/*
 * Paging trigger for the reply list: it loads the next page only when a reply response exists and
 * its next value is 1, and otherwise just ends the refresh indicator.
 */
package com.norsabex.android.msky.activity.community;

import android.widget.ListView;

import com.norsabex.android.msky.view.pulltorefresh.OnLoadMoreListener;

/**
 * 回复加载更多信息监听器
 *
 */
final class ReplyLoadMoreListener implements OnLoadMoreListener<ListView> {

	final PostDetailsActivity activity;
	
	ReplyLoadMoreListener(PostDetailsActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onLoadMore() {
		if(activity.replyInfo==null||activity.replyInfo.getNext()!=1){
			activity.replyListView.onRefreshComplete();
		} else{
    		activity.loadReplies();
    	}
	}

}
