/*
 * Handles the reply to a cancel request on the call-taxi screen. Under message code 1, an
 * S2cCancelCallTaxi status of 1 closes the activity, status 0 shows a short failure toast, and
 * other values do nothing. A missing reply and message code 2 each show a long toast and leave the
 * screen open. Message code 3 calls onReady.
 */
package com.norsabex.android.msky.activity.taxi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cCancelCallTaxi;

final class CancelTaxiResultHandler extends Handler {
		
		final CallTaxiAnimationActivity activity;
		
		CancelTaxiResultHandler(CallTaxiAnimationActivity a) {
			super();
			activity = a;
		}
		
		@Override
		public final void handleMessage(Message msg) {
			Bundle data = msg.getData();
			switch (msg.what) {
			case 1:
				S2cCancelCallTaxi sData = (S2cCancelCallTaxi) data.getSerializable("data");
				if (sData != null) {
					switch(sData.getStatus()){
						case 0:
							Toast.makeText(activity.getApplicationContext(), "取消叫车失败", 
									Toast.LENGTH_SHORT).show();
							break;
						case 1:
							activity.finish();
							break;
						}
				}else{
					Toast.makeText(activity.getApplicationContext(), "请稍后重试！",
							Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				Toast.makeText(activity.getApplicationContext(), "请稍后重试！",
						Toast.LENGTH_LONG).show();
				break;
			case 3:
				activity.onReady();
				break;
			default:
				break;
			}
		}
	}
