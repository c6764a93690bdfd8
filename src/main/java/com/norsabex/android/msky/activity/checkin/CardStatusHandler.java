/*
 * Handles mileage-query replies for the card list; only what == 1 is acted on. The bundle's
 * requestid is the card's (position + 1) * 100 tag, which selects both the S2cGetFFP in ffpList
 * and the row view to update. Status -1 opens the password screen and 7 shows the verification
 * dialog; both return before any row update. Status 2 keeps a refresh scheduled, and 4 cancels it
 * and reloads the list. Every status except -1 and 7 then redraws the row if it is on screen.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.hx.msky.mob.p1.s2c.data.S2cGetFFP;
import cn.hx.msky.mob.p1.s2c.data.S2cGetffpmileage;

import com.norsabex.android.msky.R;

final class CardStatusHandler extends Handler {
	final FfpCardAdapter adapter;

	CardStatusHandler(FfpCardAdapter adapter) {
		this.adapter = adapter;
	}

	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		int requestId = bundle.getInt("requestid");
		switch (msg.what) {
		case 1:
			S2cGetffpmileage data = (S2cGetffpmileage) bundle
					.getSerializable("data");
			S2cGetFFP ffp = adapter.activity.ffpList.get(requestId / 100 - 1);
			// For status 7 the stored status and message are left as they were while the dialog is
			// up.
			if (data.getStatus() != 7) {
				// 设置信息到对象中
				ffp.setStatus(data.getStatus());
				ffp.setDisplayMsg(FFCCardListActivity.getStatusText(data
						.getStatus()));
			}
			if (data.getStatus() == -1) {// 密码不正确时跳转至输入密码界面
				Intent intent = new Intent(adapter.activity,
						FFCCardInputPasswordActivity.class);
				intent.putExtra("ifNeedVeriCode", ffp
						.getIfNeedVeriCode());
				intent.putExtra("fpNo", ffp
						.getFfpAirlineCode());
				intent.putExtra("cardnum", ffp.getFfpNo());
				intent.putExtra("cardId", ffp.getFfpId());
				adapter.activity.startActivityForResult(intent,
						requestId);
				break;
			} else if (data.getStatus() == 7) {// 需要获取验证码
				FFCCardListActivity.showVerifyDialog(adapter.activity, ffp, requestId,
						adapter.handler);
				break;
			}

			// retryCount is reset and a refresh is scheduled only when none is pending. Several
			// in-progress cards therefore share a single refresh.
			if (data.getStatus() == 2) {// 查询中
				adapter.activity.retryCount = 0;
				if (!adapter.activity.refreshScheduled) {
					adapter.activity.scheduleRefresh();
				}
			} else if (data.getStatus() == 4) {
				// The queued refresh message is removed before refresh stops and the list is
				// reloaded.
				adapter.activity.refreshHandler
						.removeMessages(95533);// 移除刷新message消息
				FFCCardListActivity.stopRefresh(adapter.activity);
				FFCCardListActivity.reloadCardList(adapter.activity, false);
			}

			View view = adapter.activity.cardListView.findViewWithTag(requestId);// 找到该view
			if (view != null) {
				CardViewHolder holder = (CardViewHolder) view
						.getTag(R.id.ffp_user_name);
				// After a status-4 reply the row shows code 1025 with the in-progress text and no
				// message, not status 4's own text.
				if (data.getStatus() == 4) {
					FFCCardListActivity.showCardStatus(adapter.activity, 1025, null, "查询中",
							holder);

				} else {
					FFCCardListActivity.showCardStatus(adapter.activity, data.getStatus(),
							FFCCardListActivity.getStatusText(data
									.getStatus()), null, holder);
				}
			}

			break;
		}
	}
}
