/*
 * Handles replies for the NotCheckinRightNow screen. A success for request 1 fills four text views
 * from an S2cGetCheckinRemind; other request ids are ignored. Code 2 shows a not-found toast, and
 * code 3 calls onReady.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cGetCheckinRemind;

final class NotCheckinRightNowHandler extends Handler {
	final NotCheckinRightNow activity;

	NotCheckinRightNowHandler(NotCheckinRightNow activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Bundle bundle = msg.getData();
			int requestId = bundle.getInt("requestid");
			// Only reply 1 fills the views. Begin, end and cancel-end go through highlightBrackets and
			// Html.fromHtml. The boarding pass memo is set as plain text.
			if (requestId == 1) {
				S2cGetCheckinRemind response = (S2cGetCheckinRemind) bundle
						.getSerializable("data");
				// The view names do not match their content. Check-in begin goes to airlineView,
				// check-in end to airportView, cancel end to statusView and the memo to timeView.
				String checkInfo = response.getCheckinBegin();
				String statusInfo = response.getCheckinEnd();
				activity.airlineView.setText(Html.fromHtml(NotCheckinRightNow
						.highlightBrackets(checkInfo)));
				activity.airportView.setText(Html.fromHtml(NotCheckinRightNow
						.highlightBrackets(statusInfo)));
				activity.statusView.setText(Html.fromHtml(NotCheckinRightNow
						.highlightBrackets(response.getCancelCheckinEnd())));
				activity.timeView.setText(response.getBoardingpassMemo());
			}
			break;
		// Only a toast is shown; the views keep their earlier text.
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
