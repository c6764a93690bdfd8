/*
 * Relays request outcomes to the owning activity: what 1 marks data as loaded and hands over the
 * message Bundle, 2 calls the static retry hook, and 3 calls onReady.
 */
package com.norsabex.android.msky.activity.airport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/*package*/final class AirPortBaseHandler extends Handler {
	AirPortBaseActivity base;
      	AirPortBaseHandler(AirPortBaseActivity base) {
		this.base=base;
	}
		@Override
		public final void handleMessage(Message message) {
			Bundle bundle=message.getData();
			switch (message.what) {
			case 1:
				base.needReload = true;
				base.onDataLoaded(bundle);
				break;
			case 2:
				AirPortBaseActivity.onRetry();
				break;
			case 3:
				base.onReady();
			default:
				break;
			}
		}
      	
      }
