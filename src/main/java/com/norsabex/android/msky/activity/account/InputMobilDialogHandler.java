/*
 * Handles a dialog result for InputMobilActivity: any "button" value other than -1 or 2, including
 * a missing one read as 0, clears the current user's regType and closes the activity.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.app.AppState;

final class InputMobilDialogHandler extends Handler {
    final InputMobilActivity activity;
    
    InputMobilDialogHandler(InputMobilActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        Bundle b = msg.getData();
        int flag = b.getInt("button");
        if (flag != -1 && flag != 2) {
            AppState.currentUser.setRegType("");
            activity.finish();
        }
    }
}
