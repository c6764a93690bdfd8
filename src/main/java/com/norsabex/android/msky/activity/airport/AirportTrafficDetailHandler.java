/*
 * Hands the traffic detail from a successful request 0 to the detail activity's static showDetail.
 */
package com.norsabex.android.msky.activity.airport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cAirPortTrafficDetail;

/*package*/final class AirportTrafficDetailHandler extends Handler {
	AirportTrafficDetailActivity activity;
	AirportTrafficDetailHandler(AirportTrafficDetailActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		int requestId = bundle.getInt("requestid");
		switch (msg.what) {
		case 1:
			if (requestId == 0) {
				// The result is passed on as read, including null, so showDetail receives whatever
				// the Bundle holds.
				S2cAirPortTrafficDetail response = (S2cAirPortTrafficDetail) bundle
						.getSerializable("data");
				AirportTrafficDetailActivity.showDetail(activity, response);
			}
			break;
		default:
			break;
		}
	}
}
