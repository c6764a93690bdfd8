/*
 * Acts on the answer from the delete confirmation dialog and, unless the user declined, sends a
 * delete request for the chosen rush certificate. The reply is routed to the activity's
 * queryHandler under request id 1 and decoded as S2cAddCert, the same id and class that
 * AccountListHandler treats as a deletion result.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.c2s.param.C2sDeletCert;

import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

final class DeleteCertHandler extends Handler {
    final AccountListActivity activity;

    DeleteCertHandler(AccountListActivity accountListActivity) {
        activity = accountListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        int button = bundle.getInt("button"); // 取消删除
        // Button values 2 and -1 leave the list unchanged; any other value goes on to send the
        // delete.
        if (button == 2 || button == -1) {
            return;
        }

        // msg.what is used as an index into activity.rushCerts, and the request always carries
        // rush flag 1.
        int index = msg.what;
        C2sDeletCert c2SDeletCert = new C2sDeletCert();
        c2SDeletCert.setId(activity.rushCerts.get(index).getId());
        c2SDeletCert.setRushFlag(1);
        RequestParams mRequestParams = new RequestParams(
                "query", "300349", c2SDeletCert, 3);
        RequestContext mRequestContext = new RequestContext(
                1, null,
                "cn.hx.msky.mob.p1.s2c.data.S2cAddCert", activity.queryHandler);
        activity.startRequest(mRequestParams, mRequestContext);
    }
}
