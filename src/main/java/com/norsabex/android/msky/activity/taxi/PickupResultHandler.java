/*
 * Dispatches server replies on the pickup screen; only message codes 1 and 3 act. Under code 1, a
 * trip or nearby-taxi reply is handed back to the activity to display. A call-taxi reply is
 * forwarded to CallTaxiAnimationActivity as the "data" extra, and OrderQueryTask and
 * CallTaxiResultHandler read that extra later. A missing call-taxi reply shows a long toast and
 * the screen stays open.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cCallTaxi;

final class PickupResultHandler extends Handler {
	
	final Pickup2AirportAcitivity activity;
	
	PickupResultHandler(Pickup2AirportAcitivity a) {
		super();
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle data = msg.getData();
		// The requestid in the data picks the branch: 1 for the pending trip (300761), 0 for nearby
		// taxis (300760), 3 for the call-taxi reply.
		int requestid = data.getInt("requestid");
		switch (msg.what) {
		case 1:
			// Bundle.getInt returns 0 when requestid is absent, so such a reply lands in the
			// nearby-taxi branch.
			switch (requestid) {
			case  1:
				activity.showTaxiTrip(data);
				break;
			case  0:
				activity.showAroundTaxi(data);
				break;
			case 3:
				S2cCallTaxi sData = (S2cCallTaxi) data.getSerializable("data");
				if(sData != null){
					// The number typed on this screen rides along in the reply, and
					// CallTaxiResultHandler later copies it from the launch intent to the driver
					// screen.
					sData.setMobile(activity.phoneInput.getText().toString());
					Intent intent = new Intent();
					intent.setClass(activity, CallTaxiAnimationActivity.class);
					intent.putExtra("data", sData);
					activity.startActivity(intent);
				}else{
					Toast.makeText(activity.getApplicationContext(), "请稍后重试！", Toast.LENGTH_LONG).show();
				}
				break;
				default: break;
			}
			break;
		case 3:
			activity.onReady();
			break;
		default: break;
		}
	}
	
}
