/*
 * Refreshes the traffic list: a successful request 0 passes the whole Bundle to showTrafficList.
 */
package com.norsabex.android.msky.activity.airport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.dialog.SysProgress;

/**
 * Handler 用于数据刷新       
 */
/*package*/final class AirportTrafficHandler extends Handler {
	AirportTrafficAcitvity activity;
	AirportTrafficHandler(AirportTrafficAcitvity activity){
		this.activity=activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		int requestId = bundle.getInt("requestid");
		switch (msg.what) {
		case 1:
			switch (requestId) {
			case 0:
				AirportTrafficAcitvity.showTrafficList(activity, bundle);
				break;
			}
			break;
		// Codes 2 and 3 are ignored; only codes other than 1, 2 and 3 dismiss the shared progress
		// dialog.
		case 2:
		case 3:
			break;
		default:
			SysProgress.dismiss();
			break;
		}
	}
}
