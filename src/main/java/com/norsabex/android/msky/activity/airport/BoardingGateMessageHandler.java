/*
 * Maps message codes to the gate activity: 1 delivers the loaded gates in the Bundle, 2 calls
 * clearGates, 3 calls onReady, and all others are ignored.
 */
package com.norsabex.android.msky.activity.airport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/*package*/final class BoardingGateMessageHandler extends Handler {
	BoardingGateActivity activity;
	BoardingGateMessageHandler(BoardingGateActivity activity){
		this.activity=activity;
		
	}
	@Override
	public final void handleMessage(Message msg) {
		Bundle data=msg.getData();
		switch (msg.what) {
		case 1:
			activity.onGatesLoaded(data);
			break;
		case 2:
			activity.clearGates();
			break;
		case 3:
			activity.onReady();
			break;
		default:
			break;
		}
	}

	
}
