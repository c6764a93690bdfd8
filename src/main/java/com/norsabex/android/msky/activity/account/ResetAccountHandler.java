/*
 * Handles server replies on the account-reset screen, dismissing SysProgress first and then
 * dropping the message if the user has canceled. Request 0 is the SMS code request and request 1
 * the final password reset, whose success swaps in the success layout. Codes 1932 and 1933 report
 * an upload: on success the JSON reply is parsed with Gson, the uploaded file is deleted and the
 * set-password view is shown with the activity as its button listener.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cGetMobileValidateCode;
import cn.hx.msky.mob.p1.s2c.data.S2cUserforgetmobile;

import com.google.gson.GsonBuilder;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.SystemUtils;

final class ResetAccountHandler extends Handler {
    final  ResetAccountActivity activity;
    ResetAccountHandler( ResetAccountActivity resetAccountActivity ){
        this.activity = resetAccountActivity;
    }
    
    public final void handleMessage( Message msg )
    {
        // Dismissing before the canceled test closes the dialog even for replies that are then
        // dropped.
        SysProgress.dismiss();
        if(!activity.canceled){
            Bundle bundle = msg.getData();
            // requestid is read for every code, including 1932 and 1933, whose "data" entry is
            // then read as a string.
            final int reqid = bundle.getInt("requestid");
            switch( msg.what )
            {
            case 1: // 请求成功
                if (  reqid == 0  )
                {
                    
                    if (  bundle != null  )
                    {
                            
                        S2cGetMobileValidateCode res = (S2cGetMobileValidateCode)bundle.get("data");
                        // Result 0 means the code was sent; any other value shows the send-failed
                        // toast.
                        if (res.getResult() == 0 )
                        {
                            SystemUtils.showToast( "验证码已经发送到您手机上，请注意查收！" );
                        }
                        else
                        {
                            SystemUtils.showToast( "验证码发送失败" );
                        }
                        
                    }
                }
                // Request id 1 sets the new password after the upload was accepted.
                else if (  reqid == 1  )
                {
                    S2cUserforgetmobile result = (S2cUserforgetmobile) bundle.getSerializable("data");
                    // Status 0 is failure: the server's message is shown and the current view
                    // stays so the user can retry; any other status counts as success.
                    if (result.getStatus() == 0) {
                        Toast.makeText(this.activity.getApplicationContext(),
                                result.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        this.activity.setContentView(R.layout.reset_account_success_layout);
                    }
                }
                break;
            case 2: // 请求失败
                if (  reqid == 0  )
                {
                    // Only arg1 0 shows a toast; other failure kinds for request 0, and every
                    // failure for request 1, show nothing.
                    if (  msg.arg1 == 0  )
                    {
                        Toast.makeText(
                                this.activity.getApplicationContext(),
                                "验证码获取失败",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                 break;
            case 1932:
                // The upload reply arrives as a raw JSON string and is mapped onto
                // S2cUserforgetmobile by a default Gson instance.
                final String response = msg.getData()
                .getString("data").toString();
                // 接受报文
                GsonBuilder builder = new GsonBuilder();
                S2cUserforgetmobile result = builder.create().fromJson(response,
                                S2cUserforgetmobile.class);
                if (result.getStatus() == 0) {
                    Toast.makeText(this.activity.getApplicationContext(),
                            result.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    // The uploaded file is deleted only after the server accepts it, so a rejected
                    // upload can be sent again.
                    this.activity.uploadFile.delete();
                    
                    this.activity.setContentView(R.layout.resetaccount_setpwdview);
                    View forgetpasswordbtn = this.activity
                            .findViewById(R.id.confirmbtn1);
                    // Replacing the content view drops the old views, so the confirm button has to
                    // be found and wired again; the activity receives its clicks as the listener.
                    forgetpasswordbtn.setOnClickListener(this.activity);
                }
                break;
            case 1933:
                Toast.makeText(this.activity.getApplicationContext(),
                        "上传失败", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        
    }
}
