package com.norsabex.android.msky.airinfo;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.activity.feedback.FeedBackActivity;

/**
 * After a feedback upload succeeds (FeedbackHandler2 sends 0), moves to the refreshed reply tab.
 */
final class FeedbackHandler extends Handler {
	final FeedBackFragment host;

	FeedbackHandler(FeedBackFragment host) {
		this.host = host;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 0 && host.getActivity() != null) {
			((FeedBackActivity) host.getActivity()).showReplyPage();
		}
	}
}
