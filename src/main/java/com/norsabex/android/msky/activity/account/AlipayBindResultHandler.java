package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pay.sdk.auth.result.AlipayResult;

/**
 * 绑定支付宝的账号，返回的结果处理。
 *
 */
final class AlipayBindResultHandler extends Handler {

    final AccountAuthList activity;

    AlipayBindResultHandler(AccountAuthList homepageactivity) {
        activity = homepageactivity;
    }

    /**
     * msg.obj must be the raw result String from the pay SDK; AlipayResult parses status, user id,
     * auth code and message from it.
     */
    @Override
    public final void handleMessage(Message msg) {
        final AlipayResult alipaysuccess = new AlipayResult((String) msg.obj);
        String status = alipaysuccess.getResultStatus();
        /** 状态值9000表示授权成功*/
        if ("9000".equals(status)) {
            // The user id and auth code go to requestThirdPartyAuth to bind the account; any other
            // status only shows the SDK's message.
            AccountAuthList.requestThirdPartyAuth(activity, alipaysuccess.getUserId(), alipaysuccess.getAuthCode());
        } else {
            // 其它状态值则为授权失败
            Toast.makeText(activity.getApplicationContext(),
                    alipaysuccess.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
