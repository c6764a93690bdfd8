/*
 * Handles replies for AuthActivity. The progress dialog is dismissed for every message. A success
 * (what 1) for request 0 hands the whole data bundle to onAccountListLoaded, and a failure (what
 * 2) shows a retry toast.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norsabex.android.msky.dialog.SysProgress;

final class AuthHandler extends Handler {
    final AuthActivity activity;
    
    AuthHandler(AuthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        SysProgress.dismiss();
        Bundle b = msg.getData();
        int requestId = b.getInt("requestid");
        switch (msg.what) {
            case 1:
                // Only a successful reply to requestid 0 is passed to onAccountListLoaded. Other
                // request ids are ignored.
                if (requestId == 0) {
                    activity.onAccountListLoaded(b);
                }
                break;
            // The failure toast is shown for any request id, not just 0.
            case 2:
                Toast.makeText(activity.getApplicationContext(), "失败了，稍后再试吧！", 
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    } 
}
