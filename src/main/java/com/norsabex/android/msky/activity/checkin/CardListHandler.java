/*
 * Routes replies for the card-list screen by message what and request id: list loads, verification
 * image fetches, card deletions and a retry signal. Deletion replies are recognised by request ids
 * counted in hundreds, and a success reloads the list through reloadCardList. Failures end in a
 * toast with the progress view hidden.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cFFPAirlineVericode;
import cn.hx.msky.mob.p1.s2c.data.S2cGetffplist;
import cn.hx.msky.mob.p1.s2c.data.S2cUpdateUserInfoItem;

final class CardListHandler extends Handler {
	final FFCCardListActivity activity;

	CardListHandler(FFCCardListActivity ffcCardListActivity) {
		this.activity = ffcCardListActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		int requestId = bundle.getInt("requestid");
		switch (msg.what) {
		case 1:
			// Request 0 is the card list itself, handed to showCardList as received.
			if (requestId == 0) {
				S2cGetffplist cardList = (S2cGetffplist) bundle.getSerializable("data");
				this.activity.showCardList(cardList);
 			} else if (requestId == 3) {
				this.activity.vericodeResponse = (S2cFFPAirlineVericode) bundle.getSerializable("data");
				if ((this.activity.vericodeResponse != null)
						&& (this.activity.vericodeResponse.getResultCode() == 0)) {
					// Stores the reply's uuid in the activity's airlineCode field before showing
					// the image.
					this.activity.airlineCode = this.activity.vericodeResponse.getUuid();
					this.activity.vericodeProgress.setVisibility(View.GONE);
					this.activity.dialogVericodeImage.setVisibility(View.VISIBLE);
					FFCCardListActivity.showVericodeImage(this.activity);
 				} else {
 					Toast.makeText(this.activity.getApplicationContext(), "获取验证码失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
					this.activity.vericodeProgress.setVisibility(View.GONE);
					this.activity.dialogVericodeImage.setVisibility(View.GONE);
				}
 			} else if (requestId / 100 - 1 < this.activity.ffpList.size()) {
				S2cUpdateUserInfoItem s2cUpdateUserInfoItem = (S2cUpdateUserInfoItem) bundle.getSerializable("data");
 				// Status 1 counts as deleted and reloads the list with progress; any other status
 				// shows a toast.
 				if (s2cUpdateUserInfoItem.getStatus() == 1) {
					FFCCardListActivity.reloadCardList(this.activity, true);
 				} else {
					Toast.makeText(this.activity.getApplicationContext(), "删除常客卡失败",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// Message what 2 and 3 are handled alike and only for the verification request; other
		// request ids are dropped.
		case 2:
 			if (requestId == 3) {
				this.activity.vericodeProgress.setVisibility(View.GONE);
 				Toast.makeText(this.activity.getApplicationContext(), "获取验证码失败，请稍后重试",
						Toast.LENGTH_SHORT).show();
 			}
			break;
		case 3:
 			if (requestId == 3) {
				this.activity.vericodeProgress.setVisibility(View.GONE);
 				Toast.makeText(this.activity.getApplicationContext(), "获取验证码失败，请稍后重试",
						Toast.LENGTH_SHORT).show();
 			}
			break;
		case 95533:
			// Counts one more retry before reloading the list silently.
			this.activity.retryCount = this.activity.retryCount + 1;
			FFCCardListActivity.reloadCardList(this.activity, false);
			break;
		default:
			break;
 		}
	}
}
