/*
 * Handles the server reply to a notice-level change for CustomMessageActivity. When what is 1 and
 * requestid is 0, a status of 1 in the S2cMsgNoticeSet payload redraws the icon for the activity's
 * noticeLevel, and any other status shows a failure toast. When what is 3, it calls
 * activity.onReady().
 */
package com.norsabex.android.msky.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cMsgNoticeSet;

final class CustomMessageHandler extends Handler {

	final CustomMessageActivity activity;

	CustomMessageHandler(CustomMessageActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		Bundle bundle = msg.getData();
		int requestId = bundle.getInt("requestid");

		switch (msg.what) {
		case 1:
			if (requestId == 0) {

				S2cMsgNoticeSet s2cMsgNoticeSet = (S2cMsgNoticeSet) bundle
						.getSerializable("data");
				// A missing payload falls through quietly, with no toast and no redraw.
				if (s2cMsgNoticeSet != null) {
					if (s2cMsgNoticeSet.getStatus() == 1) {// 成功
						switch (activity.noticeLevel) {
						case 1:
							activity.showLevelOne();
							break;
						case 2:
							activity.showLevelTwo();
							break;
						case 3:
							activity.showLevelThree();
							break;
						default:
							break;
						}
					} else {
						Toast.makeText(activity.getApplicationContext(),
								"操作失败,请稍后再试", Toast.LENGTH_SHORT).show();
					}
				}

			}
			break;

		case 3:
			activity.onReady();
			break;
		}
	}
}
