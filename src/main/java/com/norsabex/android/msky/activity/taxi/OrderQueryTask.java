/*
 * Asks the server for the current state of a taxi order. Each run reads the S2cCallTaxi from the
 * activity's launch intent and copies its order id into a C2sOrderId; the id stays unset when the
 * extra is missing. It then starts a silent "query" request whose S2cCallTaxi reply is sent to
 * activity.messageHandler.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.Intent;

import cn.hx.msky.mob.p1.c2s.param.C2sOrderId;
import cn.hx.msky.mob.p1.s2c.data.S2cCallTaxi;

import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

final class OrderQueryTask implements Runnable {
	
	final
	CallTaxiAnimationActivity activity;
	
	OrderQueryTask(CallTaxiAnimationActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		Intent intent = activity.getIntent();
		S2cCallTaxi callTaxiInfo = (S2cCallTaxi) intent.getSerializableExtra("data");
		C2sOrderId sendData = new C2sOrderId();
		if(callTaxiInfo != null){
			sendData.setOrderId(callTaxiInfo.getOrderId());
		}
		RequestParams params = new RequestParams("query",
				"300763", sendData,
				3);
		RequestContext context = new RequestContext(
				1, null,
				S2cCallTaxi.class.getName(), activity.messageHandler);
		activity.startSilentRequest(params, context);
	}
	
}
