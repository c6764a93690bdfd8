/*
 * Opens PostActivity to answer a single reply, using request code 1. It fills a C2sAddTopic with
 * the topic id and author id from topicInfo, and with the id and author id of the reply the button
 * belongs to.
 */
package com.norsabex.android.msky.activity.community;

import android.content.Intent;
import android.view.View;

import cn.hx.msky.mob.p1.c2s.param.C2sAddTopic;

final class ReplyClickListener implements View.OnClickListener {
	final PostDetailsAdapter adapter;

	ReplyClickListener(PostDetailsAdapter postDetailsAdapter) {
		adapter = postDetailsAdapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, PostActivity.class);
		C2sAddTopic c2sAddTopic = new C2sAddTopic();
		c2sAddTopic.setTid(adapter.activity.topicInfo.getId());
		c2sAddTopic.setTuid(adapter.activity.topicInfo.getUser().getId());
		// The button's tag is the Integer row position set in PostDetailsAdapter.getView, so it
		// indexes replies directly.
		c2sAddTopic.setRid(adapter.activity.replies
				.get(((Integer) view.getTag()).intValue()).getId());
		c2sAddTopic.setRuid(adapter.activity.replies
				.get(((Integer) view.getTag()).intValue()).getUser()
				.getId());
		intent.putExtra("data", c2sAddTopic);
		adapter.activity.startActivityForResult(intent, 1);
	}
}
