/*
 * Sends a cancel request for the taxi order held in the driver order screen's "data" intent extra,
 * then closes that screen at once. The answer goes to the activity's driverHandler, with result
 * class S2cCancelCallTaxi.
 */
package com.norsabex.android.msky.activity.taxi;

import android.view.View;
import android.widget.Toast;

import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import cn.hx.msky.mob.p1.c2s.param.C2sCancelCallTaxi;
import cn.hx.msky.mob.p1.s2c.data.S2cCallTaxi;

final class TaxiDriverCancelClickListener implements View.OnClickListener {
	final TaxiDriverOrderActivity activity;
	TaxiDriverCancelClickListener(TaxiDriverOrderActivity activity){
		this.activity=activity;
	}
	public final void onClick(View v) {
		S2cCallTaxi tmp = (S2cCallTaxi) activity
				.getIntent().getSerializableExtra("data");
		C2sCancelCallTaxi callParam = new C2sCancelCallTaxi();
		// When the extra is missing, a toast is shown but the request is still sent, with no order
		// id or cancel type set.
		if (tmp != null) {
			callParam.setOrderId(tmp.getOrderId());
			callParam.setCancelType(1);
		} else {
			Toast.makeText(activity.getApplicationContext(), "没有数据", Toast.LENGTH_SHORT).show();
		}
		RequestParams params = new RequestParams("query",
				"300764", callParam,
				3);
		RequestContext context = new RequestContext(
				1, null,
				"cn.hx.msky.mob.p1.s2c.data.S2cCancelCallTaxi",
				activity.driverHandler);
		activity.startRequest(params, context);
		activity.finish();
	}
}
