/*
 * Refreshes the same-trip display without storing anything. On what 1 it passes a non-null
 * S2cGetSameTripMsg to showSameTripMsg and updateSameTripInfo, leaving travelSub and TravelStore
 * untouched. It then calls refreshTicketState even when the data is null.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cGetSameTripMsg;

/**
 * 读取同行数据的handler处理
 */
final class SameTripRefreshHandler extends Handler {
	SameTripRefreshHandler(FlightInfoActivity flightInfoActivity) {
		this.activity = flightInfoActivity;
	}

	final FlightInfoActivity activity;

	@Override
	public final void handleMessage(final Message message) {
		switch (message.what) {
		case 1:
			S2cGetSameTripMsg sametripmsg = (S2cGetSameTripMsg) message
					.getData().getSerializable("data");
			if (sametripmsg != null) {
				FlightInfoActivity.showSameTripMsg(this.activity, sametripmsg);
				FlightInfoActivity.updateSameTripInfo(this.activity, sametripmsg);
			}
			this.activity.refreshTicketState();
		}
	}
}
