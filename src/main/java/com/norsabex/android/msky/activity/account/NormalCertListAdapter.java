/*
 * Feeds activity.certs into a list view, one row per certificate showing its type name, the
 * holder's name and its number. Rows are inflated once and then reused through a
 * NormalCertViewHolder stored as the view's tag, so a recycled row only has its text rebound.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norsabex.android.msky.R;

final class NormalCertListAdapter extends BaseAdapter {
    final AccountListActivity activity;

    NormalCertListAdapter(AccountListActivity accountListActivity) {
        activity = accountListActivity;
    }

    @Override
    public Object getItem(int position) {
        return activity.certs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions; the adapter offers no stable ids.
        return position;
    }

    @Override
    public int getCount() {
        return activity.certs.size();
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        View view = contentView;
        NormalCertViewHolder holder = null;
        if (view == null) {
            view = View
                    .inflate(activity.getApplicationContext(),
                            R.layout.account_cert_item, null);
            holder = new NormalCertViewHolder();
            holder.typeView = (TextView) view
                    .findViewById(R.id.account_cert_item_type);
            holder.valueView = (TextView) view
                    .findViewById(R.id.account_cert_item_value);
            holder.numberView = (TextView) view
                    .findViewById(R.id.account_cert_item_number);
            view.setTag(holder);
        } else {
            holder = (NormalCertViewHolder) view.getTag();
        }

        // Each bind overwrites activity.selectedCert with the row being drawn, so after a layout
        // pass it refers to the last row bound.
        activity.selectedCert = activity.certs.get(position);

        // The certificate type is used directly as an index into certTypeNames, so it must lie
        // within that array's bounds.
        holder.typeView
                .setText(activity.certTypeNames[activity.selectedCert.getCertType()]);

        // Type 1 shows the English name; every other type shows the Chinese name.
        if (activity.selectedCert.getCertType() == 1) {
            holder.valueView.setText(activity.englishName);
        } else {
            holder.valueView.setText(activity.chineseName);
        }
        // Appending "" turns the value into a String, so setText always shows it as text.
        holder.numberView.setText(activity.selectedCert.getCertNo() + "");
        return view;
    }
}
