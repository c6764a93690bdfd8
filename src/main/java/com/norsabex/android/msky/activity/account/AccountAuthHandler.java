/*
 * Shows the outcome of an authentication request as a short toast on an AccountAuthList screen.
 * Message what 1 carries an S2cInviteFriend under "data" whose status 1 means success, and what 2
 * is a failed request, which also dismisses the SysProgress dialog.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cInviteFriend;

import com.norsabex.android.msky.dialog.SysProgress;

    final class AccountAuthHandler extends Handler 
    {
        final AccountAuthList list;
        AccountAuthHandler(AccountAuthList accountAuthList){
            this.list = accountAuthList;
        }
        public final void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // Codes other than 1 and 2 are ignored.
            switch( msg.what )
            {
                case 1: // 认证结果
                    S2cInviteFriend s2cInviteFriend = (S2cInviteFriend)bundle.getSerializable("data");
                    // Any status other than 1, for example 0, is reported as failure; unlike case
                    // 2 this branch does not call SysProgress.dismiss().
                    if(s2cInviteFriend.getStatus() == 1){
                    	Toast.makeText(this.list.getApplicationContext(), "认证成功", Toast.LENGTH_SHORT ).show();
                    }else{
                    	Toast.makeText(this.list.getApplicationContext(), "认证失败", Toast.LENGTH_SHORT ).show();
                    }
                    break;
                case 2: // 认证失败
                    Toast.makeText(this.list.getApplicationContext(), "认证失败", Toast.LENGTH_SHORT ).show();
                    SysProgress.dismiss();
                    break;
            }
        }
    }
