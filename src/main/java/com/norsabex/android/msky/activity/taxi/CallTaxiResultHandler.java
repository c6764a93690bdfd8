/*
 * Routes replies about a taxi order to the waiting screen, where message code 1 carries an
 * S2cCallTaxi under "data" and its order status picks the next step. Status 1 closes the screen.
 * Status 2 queues activity.timeoutRunnable on the activity's handler after 2500 ms and shows
 * getPushDriverCount in the subtitle. Status 3 opens TaxiDriverOrderActivity, and status 4 or
 * message code 2 opens NoTaxiActivity; both then close this screen. A missing reply shows a long
 * toast and closes the screen, and message code 3 calls onReady.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cCallTaxi;

final class CallTaxiResultHandler extends Handler {
		
		final CallTaxiAnimationActivity activity;
		
		CallTaxiResultHandler(CallTaxiAnimationActivity a) {
			super();
			activity = a;
		}
		
		@Override
		public final void handleMessage(Message msg) {
			Bundle data = msg.getData();
			switch (msg.what) {
			case 1:
				S2cCallTaxi sData = (S2cCallTaxi) data.getSerializable("data");
				if (sData != null) {
					switch(sData.getOrderStatus()){
						case 1:
							activity.finish();
							break;
						case 2:
							// no driver has taken the order yet: query again later
							activity.handler.postDelayed(activity.timeoutRunnable, 2500);
							activity.subtitleText.setText(sData.getPushDriverCount() + "");
							break;
						case 3:
							Intent intent = new Intent();
							intent.setClass(activity, TaxiDriverOrderActivity.class);
							try {
								// The mobile number comes from the S2cCallTaxi the activity was
								// launched with. If that extra is missing, the resulting
								// NullPointerException is caught and the driver screen still opens
								// without the number.
								S2cCallTaxi mobileData = (S2cCallTaxi) activity.getIntent().getSerializableExtra("data");
								sData.setMobile(mobileData.getMobile());
							} catch (Exception e) {
								e.printStackTrace();
							}
							intent.putExtra("data", sData);
							activity.startActivity(intent);
							activity.finish();
							break;
						case 4:
							Intent intentNoTaxi = new Intent();
							intentNoTaxi.setClass(activity, NoTaxiActivity.class);
							activity.startActivity(intentNoTaxi);
							activity.finish();
							break;
						// For any other status this handler neither closes the screen nor queues
						// another check.
						default:
							break;
						}
				}else{
					Toast.makeText(activity.getApplicationContext(), "请稍后重试！",
							Toast.LENGTH_LONG).show();
					activity.finish();
				}
				break;
			case 2:
				Intent intentNoTaxi = new Intent();
				intentNoTaxi.setClass(activity, NoTaxiActivity.class);
				activity.startActivity(intentNoTaxi);
				activity.finish();
				break;
			case 3:
				activity.onReady();
				break;
			default:
				break;
			}
		}
		
	}
