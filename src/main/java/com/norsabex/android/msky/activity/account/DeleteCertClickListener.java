/*
 * Opens the delete-certificate confirmation dialog when the delete area of a rush-certificate row
 * is tapped, using the owning activity's strings and resultHandler.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.dialog.MessageDialog;

// 删除证件
final class DeleteCertClickListener implements View.OnClickListener {
    final RushCertListAdapter adapter;
    int position;

    public DeleteCertClickListener(RushCertListAdapter rushCertListAdapter,
                                   int index) {
        adapter = rushCertListAdapter;
        position = index;
    }

    @Override
    public void onClick(View view) {
        // The row position is the dialog's final argument; DeleteCertHandler reads msg.what as the
        // index of the rush certificate to delete.
        MessageDialog.showDialog(adapter.activity, adapter.activity.resultHandler,
                adapter.activity.getResources().getString(R.string.deleteAccountCert),
                adapter.activity.getResources().getString(
                        R.string.deleteCertHint), adapter.activity.getResources()
                        .getString(R.string.yes), adapter.activity.getResources()
                        .getString(R.string.no), position);
    }
}
