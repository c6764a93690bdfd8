/*
 * Turns the result string from the Alipay auth SDK into a login. msg.obj is parsed with
 * AlipayResult; on the success status the user id and auth code go to LoginActivity.loginWithKey,
 * and any other status only shows the SDK's message as a toast.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pay.sdk.auth.result.AlipayResult;

final class AlipayLoginResultHandler extends Handler {

    final LoginActivity activity;

    AlipayLoginResultHandler(LoginActivity homepageactivity) {
        activity = homepageactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // msg.obj must hold the raw result String; any other object type fails the cast here.
        final AlipayResult alipaysuccess = new AlipayResult((String) msg.obj);
        String status = alipaysuccess.getResultStatus();
        /** 状态值9000表示授权成功*/
        if ("9000".equals(status)) {
            activity.loginWithKey(alipaysuccess.getUserId(),
                    alipaysuccess.getAuthCode());
        } else {
            // 其它状态值则为授权失败
            Toast.makeText(activity.getApplicationContext(),
                    alipaysuccess.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
