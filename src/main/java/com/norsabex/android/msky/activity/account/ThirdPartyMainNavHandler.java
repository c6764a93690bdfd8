/*
 * Reads the "button" value from each message and, unless it is -1 or 2, clears the user's reg type
 * and the token, opens MainActivity and closes this screen.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.app.AppState;

final class ThirdPartyMainNavHandler extends Handler {
    final ThirdPartyAuthActivity activity;

    ThirdPartyMainNavHandler(ThirdPartyAuthActivity thirdPartyAuthActivity) {
        activity = thirdPartyAuthActivity;
    }

    public final void handleMessage( Message msg) {
    	int flag=msg.getData().getInt("button");
        // A message without "button" reads as 0 from getInt and so also navigates.
        if(flag!= -1&&flag!=2){
        	AppState.currentUser.setRegType("");
			Intent intent = new Intent(activity, MainActivity.class);
			AppState.setToken(null);
			activity.startActivity(intent);           
            activity.finish();
        }
    }
}
