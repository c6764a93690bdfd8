/*
 * Dispatches IndoorActivity's messages on the handler's thread. Message 1 with request id 0 starts
 * HotPointLoader on a new thread with the server reply, and message 3 calls the activity's
 * onReady. Message 9527, posted by HotPointLoader after it fills poiList, passes that list to
 * indoorOverlay.
 */
package com.norsabex.android.msky.activity.indoor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cMapHotPoint;

final class IndoorActivityHandler extends Handler {
	
	final IndoorActivity activity;
	
	IndoorActivityHandler(IndoorActivity indoorActivity) {
		this.activity = indoorActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		Bundle data = message.getData();
		int requestId = data.getInt("requestid");
		switch (message.what) {
		default:
			break;
		case 1:
			if (requestId == 0) {
				S2cMapHotPoint mapHotPoint = (S2cMapHotPoint) data.getSerializable("data");
				Thread thread = new Thread(new HotPointLoader(this.activity, mapHotPoint));
				thread.start();
			}
			break;
		case 3:
			activity.onReady();
			break;
		case 9527:
			// 设施数据已加载，刷新图层
			activity.indoorOverlay.setPoints(activity.poiList);
			break;

		}
		
	}
	
}
