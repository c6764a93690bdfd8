/*
 * Handler for AuthActivity that reads the "button" integer from each message's data bundle,
 * getting 0 when the entry is absent.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class AuthButtonHandler extends Handler {
    final AuthActivity activity;
    
    AuthButtonHandler(AuthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        Bundle b = msg.getData();
        int btn = b.getInt("button");
    }
}
