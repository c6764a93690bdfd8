/*
 * Handles InputMobilActivity's replies for request 1, which gets the SMS validation code, and
 * request 2, which adds the mobile number. On success, request 1 toasts whether the code was sent.
 * Request 2 with flag 1 saves the mobile number and closes the screen. Failures restore the
 * send-code button or show a toast, and message 3 calls onReady.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cAddMobile;
import cn.hx.msky.mob.p1.s2c.data.S2cGetMobileValidateCode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.util.SystemUtils;

final class InputMobilHandler extends Handler {
    final InputMobilActivity activity;
    
    InputMobilHandler(InputMobilActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        int rqstID = data.getInt("requestid");
        switch (msg.what) {
            case 1:
                if (rqstID == 1) {
                    if (data != null) {
                        // The reply is read with Bundle.get and cast, so "data" must hold an
                        // S2cGetMobileValidateCode for request 1.
                        S2cGetMobileValidateCode getCodeRsp = (S2cGetMobileValidateCode) data
                                .get("data");
                        // Result 0 means the code was sent; any other result shows the failure
                        // toast.
                        if (getCodeRsp.getResult() == 0) {
                            SystemUtils.showToast("验证码已经发送到您手机上，请注意查收！");
                        } else {
                            SystemUtils.showToast("验证码发送失败");
                        }
                    }
                } else if (rqstID == 2) {
                    if (data != null) {
                        S2cAddMobile s2cAddMobileTokenBean = (S2cAddMobile) data
                                .get("data");
                        // Flag 1 is success: saveMobile runs before finish, and the break
                        // skips the failure toast.
                        if (s2cAddMobileTokenBean.getFlag() == 1) {
                            Toast.makeText(activity.getApplicationContext(),
                                    "添加手机成功", Toast.LENGTH_SHORT).show();
                            activity.saveMobile();
                            activity.finish();
                            break;
                        } else {
                            // Any flag other than 1 makes the send-code button clickable again
                            // with its get-again look before the failure toast below.
                            activity.sendCodeButton.setClickable(true);
                            activity.sendCodeButton.setText(R.string.get_again);
                            activity.sendCodeButton
                                    .setBackgroundResource(R.drawable.button_select);
                        }
                    }
                    Toast.makeText(activity.getApplicationContext(), "添加手机失败",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (rqstID == 1
                        && msg.arg1 == 0) {
                    Toast.makeText(activity.getApplicationContext(), "验证码获取失败",
                            Toast.LENGTH_SHORT).show();
                } else if (rqstID == 2) {
                    // A failed add-mobile request only restores the send-code button, with no
                    // toast.
                    activity.sendCodeButton.setClickable(true);
                    activity.sendCodeButton.setText(R.string.get_again);
                    activity.sendCodeButton
                            .setBackgroundResource(R.drawable.button_select);
                }
                break;
            case 3:
                // Message 3 calls onReady whatever the request id is.
                activity.onReady();
                break;
            default:
                break;
        }
    }
}
