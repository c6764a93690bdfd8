/*
 * Handles the answer to a taxi cancel request on the driver order screen. For a what of 1, status
 * 0 shows a failure toast and keeps the screen, status 1 closes it, and other statuses do nothing.
 * A null answer, or a what of 2, shows a retry toast and closes the screen. A what of 3 calls
 * onReady.
 */
package com.norsabex.android.msky.activity.taxi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cCancelCallTaxi;

final class TaxiDriverCancelHandler extends Handler {
	final TaxiDriverOrderActivity activity;
	TaxiDriverCancelHandler(TaxiDriverOrderActivity activity){
		this.activity=activity;
	}
	public final void handleMessage(Message msg) {
		Bundle b=msg.getData();
		switch (msg.what) {
		case 1:
			S2cCancelCallTaxi data=(S2cCancelCallTaxi)b.getSerializable("data");
			if(data!=null){
				switch (data.getStatus()) {
				case 0:
					Toast.makeText(activity.getApplicationContext(), "取消叫车失败", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					activity.finish();
					break;
				}
			}else{
				
				Toast.makeText(activity.getApplicationContext(), "请稍后重试！", Toast.LENGTH_LONG).show();
				activity.finish();
			}
			break;
		case 2:
			Toast.makeText(activity.getApplicationContext(), "请稍后重试！", Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		case 3:
			activity.onReady();
			break;
		}
	}
}
