/*
 * Opens the certificate editor for a tapped row of the existing-certificate list, passing the
 * certificate's number, id and type with an isrush value of 0.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 已有证件列表项点击监听器
 */
final class NormalCertClickListener implements AdapterView.OnItemClickListener {
    final AccountListActivity activity;

    NormalCertClickListener(AccountListActivity accountListActivity) {
        activity = accountListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
                            long arg3) {
        // Rows whose update flag is not 0 do nothing when tapped.
        if (activity.certs.get(position).getUpdateFlag() != 0) {
            return;
        }
        // The position indexes activity.certs directly, the same list NormalCertListAdapter draws
        // from, so row and certificate stay aligned.
        Intent intent = new Intent();
        intent.setClass(activity, AccountAddCertActivity.class);
        intent.putExtra("no", activity.certs.get(position).getCertNo()); // 证件号
        intent.putExtra("id", activity.certs.get(position).getId()); // 证件ID
        intent.putExtra("type", activity.certs.get(position).getCertType()); // 证件类型
        intent.putExtra("isrush", 0); // 是否抢票证件(0:已有证件，1:抢票证件)
        activity.launchCertEditor(intent);
    }
}
