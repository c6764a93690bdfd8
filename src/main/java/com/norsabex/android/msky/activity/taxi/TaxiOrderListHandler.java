/*
 * Handles the order list request result on the order list screen: what 1 passes the bundle to the
 * static showOrders, 2 shows a long failure toast, and 3 calls onReady; other codes do nothing.
 */
package com.norsabex.android.msky.activity.taxi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class TaxiOrderListHandler extends Handler {
	final TaxiOrderListActivity activity;
	TaxiOrderListHandler(TaxiOrderListActivity activity){
		this.activity=activity;
	}
	public final void handleMessage(Message msg) {
		Bundle b = msg.getData();
		switch (msg.what) {
		case 1:
			TaxiOrderListActivity.showOrders(activity,b);
			break;
		case 2:
			Toast.makeText(activity.getApplicationContext(),
					"打车订单获取失败，请稍后重试！", Toast.LENGTH_LONG).show();
			break;
		case 3:
			activity.onReady();
			break;
		}
	}
}
