/*
 * Opens PostDetailsActivity for a tapped topic and records its list index in the activity's
 * selectedPosition. The S2cGetTopicInfo goes in the data extra, with request code 9527.
 */
package com.norsabex.android.msky.activity.community;

import android.content.Intent;

import cn.hx.msky.mob.p1.s2c.data.S2cGetTopicInfo;

import com.norsabex.android.msky.view.multicolumnlistview.MultiColumnItemClickListener;

final class CommunityListItemClickListener implements
		MultiColumnItemClickListener {
	final CommunityListActivity activity;

	CommunityListItemClickListener(CommunityListActivity communityListActivity) {
		this.activity = communityListActivity;
	}

	@Override
	public final void onItemClick(int position) {
		// Click positions include header views, so they are subtracted before indexing topicList;
		// e.g. with one header, position 3 is topic 2.
		this.activity.selectedPosition = position
				- this.activity.listView.getHeaderViewsCount();
		S2cGetTopicInfo s2cGetTopicInfo = this.activity.topicList
				.get(this.activity.selectedPosition);
		// The view count is raised on the list's own object, so the list reflects the visit
		// without reloading.
		s2cGetTopicInfo.setVcount(1 + s2cGetTopicInfo.getVcount());
		Intent intent = new Intent();
		intent.setClass(this.activity, PostDetailsActivity.class);
		intent.putExtra("data", s2cGetTopicInfo);
		this.activity.startActivityForResult(intent, 9527);
	}
}
