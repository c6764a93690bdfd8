/*
 * Routes results of the account list screen's requests back into the activity: what 1 is a
 * successful reply and what 2 a failed one. For a success, the requestid in the bundle picks the
 * action. Request 0 redraws the certificate list. Request 1 is a certificate deletion, whose reply
 * is reported to the user and, on success, followed by a reload through queryAccountList.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cAddCert;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.dialog.SysProgress;

final class AccountListHandler extends Handler {
    final AccountListActivity activity;

    AccountListHandler(AccountListActivity accountListActivity) {
        activity = accountListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        SysProgress.dismiss();
        Bundle bundle = msg.getData();
        // Bundle.getInt returns 0 when the key is absent, so a reply without requestid is handled
        // as the list query.
        int requestId = bundle.getInt("requestid");
        switch (msg.what) {
        // 成功
            case 1:
                if (requestId == 0) {
                    AccountListActivity.showCertList(activity, bundle);
                } else if (requestId == 1) {
                    S2cAddCert s2cAddCert = (S2cAddCert) bundle
                            .getSerializable("data");
                    // Only a non-null S2cAddCert with status 1 counts as a deleted certificate; a
                    // null reply or any other status shows the failure string.
                    if (s2cAddCert != null && s2cAddCert.getStatus() == 1)// 成功
                    {
                        Toast.makeText(activity.getApplicationContext(),
                                R.string.deleteAccountCertSuccess,
                                Toast.LENGTH_SHORT).show();
                        activity.queryAccountList();
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                R.string.deleteAccountCertFailed,
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // 请求失败
            case 2:
                Toast.makeText(activity.getApplicationContext(), "失败了，稍后再试吧！",
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
