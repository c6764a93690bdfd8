/*
 * Routes network replies for the contact screen to the activity, and dismisses the progress dialog
 * first for every message. what 1 forwards the whole bundle to handleContactResponse, but only
 * when its requestid is 0. what 2 and what 3 both reset LocalContactHolder.initialized and
 * MyLoadingView.state to 0, and what 2 also shows a try-again-later toast. Any other what or
 * requestid does nothing beyond the dismiss.
 */
package com.norsabex.android.msky.activity.friend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.LocalContactHolder;
import com.norsabex.android.msky.view.MyLoadingView;

/**
 * 此Handler用来处理 网络返回 的结果
 */
final class ContactResponseHandler extends Handler {
    final FriendContactStaticActivity activity;
    ContactResponseHandler(final FriendContactStaticActivity activity){
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        SysProgress.dismiss();
        
        Bundle bundle = msg.getData();
        // Bundle.getInt returns 0 when the key is absent, so a what 1 message without a requestid
        // is handled as request 0.
        int requestid = bundle.getInt("requestid");
        
        CharSequence toastText;
        Toast toast;
        
        switch(msg.what){
        case 1:               //以requestid来区分具体的消息
            switch(requestid){
            case 0:
                activity.handleContactResponse(bundle);
                
                break;
            }            
            
            break;
        case 2:
            LocalContactHolder.initialized = false;
            MyLoadingView.state = 0;
            toastText = "失败了，稍后再试试吧";
            toast = Toast.makeText(activity.getApplicationContext(), toastText, Toast.LENGTH_SHORT);
            toast.show();
            break;
        case 3:
            LocalContactHolder.initialized = false;
            MyLoadingView.state = 0;
            break;
        }
      

    }
    
}
