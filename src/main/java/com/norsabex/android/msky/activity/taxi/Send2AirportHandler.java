/*
 * Dispatches request results for the send-to-airport screen by the int "requestid" in the message
 * bundle. For a what of 1, request 0 hands the bundle to the activity's taxi count display.
 * Request 2 stores the location list and writes the first entry's address into the address field.
 * Request 1 opens the call taxi animation screen with the returned call. A what of 3 calls
 * onReady.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cBaiduMapData;
import cn.hx.msky.mob.p1.s2c.data.S2cCallTaxi;
import cn.hx.msky.mob.p1.s2c.data.S2cLocationInfoList;

final class Send2AirportHandler extends Handler {
	final Send2AirportActivity activity;
	Send2AirportHandler(Send2AirportActivity activity){
		this.activity=activity;
	}
	public final void handleMessage(Message msg) {
		Bundle b = msg.getData();
		int request = b.getInt("requestid");
		switch (msg.what) {
		case 1: {
			switch (request) {
			case 0: {
				Send2AirportActivity.showAroundTaxiCount(activity, b);
				break;
			}
			case 2: {
				activity.locationInfo = (S2cLocationInfoList) b
						.getSerializable("data");
				if (activity.locationInfo != null
						&& activity.locationInfo.getLocationInfos() != null
						&& activity.locationInfo.getLocationInfos().size() > 0) {
					S2cBaiduMapData baiduMapData = activity.locationInfo
							.getLocationInfos().get(0);
					activity.addressText.setText(baiduMapData.getAddress());
				}
				break;
			}
			case 1: {
				S2cCallTaxi data = (S2cCallTaxi) b.getSerializable("data");
				if (data != null) {
					// The mobile number typed by the user is set on the returned call before it is
					// passed on as the "data" extra.
					data.setMobile(activity.mobileEdit.getText().toString());
					Intent intent = new Intent();
					intent.setClass(activity, CallTaxiAnimationActivity.class);
					intent.putExtra("data", data);
					activity.startActivity(intent);
				} else {
					// A null call result gets the same retry toast as the what 2 path.
					Toast.makeText(activity.getApplicationContext(), "请稍后重试！", Toast.LENGTH_LONG).show();
				}
				break;
			}
			}
			return;
		}
		case 2:
			break;
		case 3:
		      activity.onReady();
		      return;
		default:
			return;
		}
		// Reached only for what 2, a failed answer: what 1, 3 and unknown codes return early.
		if(request == 1){
			 Toast.makeText(activity.getApplicationContext(), "请稍后重试！", Toast.LENGTH_LONG).show();
		}
	}
}
