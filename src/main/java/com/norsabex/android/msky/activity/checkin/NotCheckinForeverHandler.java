/*
 * Handles replies for the NotCheckinForever screen. A success for request 0 opens CheckinNotice
 * with the reply's serialized data, code 2 shows a not-found toast, and code 3 calls onReady.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class NotCheckinForeverHandler extends Handler {
	final NotCheckinForever activity;

	NotCheckinForeverHandler(NotCheckinForever activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			Bundle bundle = msg.getData();
			int requestId = bundle.getInt("requestid");
			// Success replies for any other request id are dropped.
			if (requestId == 0) {
				Intent intent = new Intent();
				intent.setClass(activity, CheckinNotice.class);
				intent.putExtra("data", bundle
						.getSerializable("data"));
				activity.startActivity(intent);
			}
			break;
		case 2:
			Toast.makeText(activity, "很抱歉，暂时未查询到值机说明信息！",
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			activity.onReady();
			break;
		default:
			break;
		}
	}
}
