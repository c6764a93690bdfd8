/*
 * Positive-button listener of the report confirmation dialog: it sends the current topic's id with
 * report type 1 through the activity's silent request path, and the answer goes to replyHandler.
 */
package com.norsabex.android.msky.activity.community;

import android.content.DialogInterface;

import cn.hx.msky.mob.p1.c2s.param.C2sReportTopic;

import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

final class ReportTopicClickListener implements
		DialogInterface.OnClickListener {

	final PostDetailsActivity activity;

	ReportTopicClickListener(PostDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		C2sReportTopic c2sbean = new C2sReportTopic();
		c2sbean.setId(activity.topicInfo.getId());
		c2sbean.setRtype(1);
		RequestParams params = new RequestParams(
				"query", "1701241", c2sbean,
				4);
		// Value 3 sets the report apart from the other requests answered by the same handler.
		RequestContext context = new RequestContext(3, null,
				"cn.hx.msky.mob.p1.s2c.data.S2cAppRovalTopic",
				activity.replyHandler);
		activity.startSilentRequest(params, context);
	}

}
