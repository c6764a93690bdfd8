/*
 * Opens the certificate editor for a tapped row of the rush-certificate list, passing the
 * certificate's number, id and type with an isrush value of 1.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 抢票证件列表项点击监听器
 */
final class RushCertClickListener implements AdapterView.OnItemClickListener {
    final AccountListActivity activity;

    RushCertClickListener(AccountListActivity accountListActivity) {
        activity = accountListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long arg3) {
        // Certificates with rush status 2 cannot be opened; the adapter also hides their action
        // area and shows their status icon in grey.
        if (activity.rushCerts.get(position).getRushStatus() == 2) {
            return;
        }
        // The position indexes activity.rushCerts, the list that RushCertListAdapter draws.
        Intent intent = new Intent();
        intent.setClass(activity, AccountAddCertActivity.class);
        intent.putExtra("no", activity.rushCerts.get(position).getCertNo()); // 证件号
        intent.putExtra("id", activity.rushCerts.get(position).getId()); // 证件ID
        intent.putExtra("type", activity.rushCerts.get(position).getCertType()); // 证件类型
        intent.putExtra("isrush", 1); // 是否抢票证件(0:已有证件，1:抢票证件)
        activity.launchCertEditor(intent);

    }
}
