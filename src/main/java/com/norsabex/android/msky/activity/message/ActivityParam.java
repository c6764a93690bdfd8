package com.norsabex.android.msky.activity.message;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**
 * Parameter for the summary list request; holds only the activity.
 */
final class ActivityParam implements C2sParamInf {
	// transient: Gson serializes this param into the request body and must not walk the activity.
	transient final MessageListActivity activity;

	ActivityParam(MessageListActivity activity) {
		this.activity = activity;
	}
}
