package com.norsabex.android.msky.activity.flightstatus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cGetPunctualityRate;

/**
 * Stores the punctuality reply on the activity and rebuilds both pages with it.
 */
final class RateResultHandler extends Handler {
	final PunctualityRateActivity activity;

	RateResultHandler(PunctualityRateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle data = msg.getData();
		int requestId = data.getInt("requestid");
		switch (msg.what) {
		case 1:
			if (requestId == 0) {
				activity.rateResult = (S2cGetPunctualityRate) data.getSerializable("data");
				activity.pagerAdapter.notifyDataSetChanged();
			}
			break;
		case 3:
			activity.onReady();
			break;
		default:
			break;
		}
	}
}
