/*
 * Passes the phone-number list from a successful request 0 to the tel activity's static showTels;
 * other message codes and request ids are ignored.
 */
package com.norsabex.android.msky.activity.airport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cCommonTel;

/*package*/final class AirportTelHandler extends Handler {
	AirportTelActivity activity;
	AirportTelHandler(AirportTelActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		// The request id tells which call a result belongs to; only 0 is handled here.
		int requestId = bundle.getInt("requestid");
		switch (msg.what) {
		default:
			break;
		case 1:
			switch (requestId) {
			case 0:
				S2cCommonTel data=(S2cCommonTel) bundle.getSerializable("data");
				// The data can be null; it is passed on only when present.
				if (data != null) {
					AirportTelActivity.showTels(activity, data);
				}
				break;
			}
			break;
		}
	}
}
