/*
 * Updates the community info screen from messages: when the message data holds "button" equal to
 * 1, the nickname field is filled from the current user's nickname, and any other value is
 * ignored.
 */
package com.norsabex.android.msky.activity.community;

import android.os.Handler;
import android.os.Message;

final class CommunityInfoHandler extends Handler {

	final CommunityInfoActivity activity;

	CommunityInfoHandler(CommunityInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		int button = msg.getData().getInt("button");
		if (button == 1) {
			activity.nicknameEdit.setText(activity.userExist.getUser()
					.getNickname());
		}
	}

}
