package com.norsabex.android.msky.activity.community;

import android.content.Intent;
import android.view.View;

import cn.hx.msky.mob.p1.c2s.param.C2sAddTopic;

/**
 * Opens PostActivity to reply to one reply of the current topic.
 */
final class ReplyClickListener implements View.OnClickListener {
	final PostDetailsAdapter adapter;

	ReplyClickListener(PostDetailsAdapter paramPostDetailsAdapter) {
		adapter = paramPostDetailsAdapter;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.setClass(adapter.activity, PostActivity.class);
		C2sAddTopic localC2sAddTopic = new C2sAddTopic();
		localC2sAddTopic.setTid(adapter.activity.topicInfo.getId());
		localC2sAddTopic.setTuid(adapter.activity.topicInfo.getUser().getId());
		// The reply button's tag holds the row position, which getView sets on every bind.
		localC2sAddTopic.setRid(adapter.activity.replies
				.get(((Integer) paramView.getTag()).intValue()).getId());
		localC2sAddTopic.setRuid(adapter.activity.replies
				.get(((Integer) paramView.getTag()).intValue()).getUser()
				.getId());
		localIntent.putExtra("data", localC2sAddTopic);
		// Request code 1 identifies this result in the activity.
		adapter.activity.startActivityForResult(localIntent, 1);
	}
}
