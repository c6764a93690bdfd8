/*
 * Handles network replies for the airline list screen on the Handler's thread. Only a success
 * message (what 1) for request id 0 is acted on: it replaces the activity's airline list with the
 * server's supported airlines and refreshes the adapter.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cGetFFCCardAirlineList;

final class AirlineListHandler extends Handler{
	
	final FFCAirlineListActivity activity;

	AirlineListHandler(FFCAirlineListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		// 处理网络返回结果
		Bundle bundle = message.getData();
		int requestId = bundle.getInt("requestid");
		switch (message.what) {
		// 处理网络访问成功
		case 1:
			switch (requestId) {
			case 0:
				S2cGetFFCCardAirlineList airlineList = (S2cGetFFCCardAirlineList) bundle.getSerializable("data");
				activity.airlines = airlineList.getSupportFFPAirlines();
				// Without this notify, the list view would keep showing the rows it had before.
				activity.adapter.notifyDataSetChanged();
				break;
			}
			break;
		}
	}

}
