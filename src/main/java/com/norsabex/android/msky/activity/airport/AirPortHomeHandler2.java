/*
 * Routes messages to the home activity: what 1 passes the message Bundle to the community-user
 * check, 3 calls onReady, and all other codes are ignored.
 */
package com.norsabex.android.msky.activity.airport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/*package*/final class AirPortHomeHandler2 extends Handler {
	AirPortHomeActivity activity;
	AirPortHomeHandler2(AirPortHomeActivity activity){
		this.activity=activity;
	}
		@Override
		public final void handleMessage(Message message) {
			Bundle bundle=message.getData();
		switch (message.what) {
		case 1:
			activity.handleCommunityUserExist(bundle);
			break;
		case 3:
			activity.onReady();
			break;
		default:
			break;
		}
	}

}
