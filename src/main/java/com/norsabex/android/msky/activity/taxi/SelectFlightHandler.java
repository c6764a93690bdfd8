/*
 * Routes request results to the activity. Message 1 with request id 1 goes to dealWithCodeSuccess
 * with the message's data bundle, and message 3 calls onReady. Every other combination is ignored.
 */
package com.norsabex.android.msky.activity.taxi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 处理请求返回的消息
 * 
 */
final class SelectFlightHandler extends Handler {
	final SelectFlightActivity activity;

	SelectFlightHandler(SelectFlightActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle extras = msg.getData();
		int requestId = extras.getInt("requestid");

		switch (msg.what) {
		case 1:
			switch (requestId) {
			case 1:
				activity.dealWithCodeSuccess(extras);
				break;
			}
			break;
		case 3:
			activity.onReady();
			break;
		}
	}
}
