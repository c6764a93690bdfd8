/*
 * Positive-button listener of the delete confirmation dialog: it sends a request carrying only the
 * current topic's id through the activity's silent request path, and the response goes to the
 * shared replyHandler.
 */
package com.norsabex.android.msky.activity.community;

import android.content.DialogInterface;

import cn.hx.msky.mob.p1.c2s.param.C2sGetTopicInfo;

import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

final class DeleteTopicClickListener implements
		DialogInterface.OnClickListener {

	final PostDetailsActivity activity;

	DeleteTopicClickListener(PostDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		C2sGetTopicInfo c2sbean = new C2sGetTopicInfo();
		c2sbean.setId(activity.topicInfo.getId());
		RequestParams params = new RequestParams(
				"query", "1701221", c2sbean,
				4);
		// The first value 4 sets this request apart from the other requests answered by the same
		// replyHandler, which pass 0 to 3.
		RequestContext context = new RequestContext(4, null,
				"cn.hx.msky.mob.p1.s2c.data.S2cAppRovalTopic",
				activity.replyHandler);
		activity.startSilentRequest(params, context);
	}

}
