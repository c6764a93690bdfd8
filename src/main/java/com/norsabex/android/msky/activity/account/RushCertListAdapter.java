/*
 * Feeds activity.rushCerts into a list view. Each row shows the type name, holder name, number and
 * a status icon. Certificates not in status 2 also get an action area with edit and delete
 * buttons. Rows are reused through a RushCertViewHolder kept in the view's tag, and every bind
 * installs new click listeners carrying the current position, so a recycled row's buttons act on
 * the certificate it now shows.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsabex.android.msky.R;

final class RushCertListAdapter extends BaseAdapter {
    final AccountListActivity activity;

    RushCertListAdapter(AccountListActivity accountListActivity) {
        activity = accountListActivity;
    }

    @Override
    public Object getItem(int position) {
        return activity.rushCerts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return activity.rushCerts.size();
    }

    @Override
    public View getView(int position, View contentView, final ViewGroup parent) {

        View view = contentView;
        RushCertViewHolder holder = null;
        // Only a fresh row inflates the layout and looks up its seven child views; a recycled row
        // takes them from the tag.
        if (view == null) {
            view = View
                    .inflate(activity.getApplicationContext(),
                            R.layout.account_rush_cert_item, null);
            holder = new RushCertViewHolder();
            holder.typeView = (TextView) view
                    .findViewById(R.id.account_cert_item_type);
            holder.valueView = (TextView) view
                    .findViewById(R.id.account_cert_item_value);
            holder.numberView = (TextView) view
                    .findViewById(R.id.account_cert_item_number);
            holder.editLayout = (LinearLayout) view
                    .findViewById(R.id.account_rush_cert_item_edit_layout);
            holder.deleteLayout = (LinearLayout) view
                    .findViewById(R.id.account_rush_cert_item_delete_layout);
            holder.rushLayout = (LinearLayout) view
                    .findViewById(R.id.account_rush_cert_item_rush_layout);
            holder.statusIcon = (ImageView) view
                    .findViewById(R.id.account_rush_cert_item_status_icon);
            view.setTag(holder);
        } else {
            holder = (RushCertViewHolder) view.getTag();
        }

        // As in NormalCertListAdapter, binding overwrites activity.selectedCert with the row being
        // drawn.
        activity.selectedCert = activity.rushCerts.get(position);
        // The type indexes certTypeNames directly; type 1 shows the English name and any other
        // type the Chinese name.
        holder.typeView
                .setText(activity.certTypeNames[activity.selectedCert.getCertType()]);
        if (activity.selectedCert.getCertType() == 1) {
            holder.valueView.setText(activity.englishName);
        } else {
            holder.valueView.setText(activity.chineseName);
        }
        holder.numberView.setText(activity.selectedCert.getCertNo() + "");

        // Status 2 hides the action area; any other status shows it and gets edit and delete
        // listeners bound to this position.
        if (activity.selectedCert.getRushStatus() != 2) {
            holder.editLayout.setOnClickListener(new CertItemClickListener(
                    this, position));
            holder.deleteLayout
                    .setOnClickListener(new DeleteCertClickListener(this,
                            position));
            holder.rushLayout.setVisibility(View.VISIBLE);
        } else {
            holder.rushLayout.setVisibility(View.GONE);
        }

        // Status 1 clears the icon, status 2 uses the grey icon and any other status the green
        // one. For example, status 0 gets the green icon and a visible action area.
        if (activity.selectedCert.getRushStatus() == 1) {
            holder.statusIcon.setImageDrawable(null);
        } else if (activity.selectedCert.getRushStatus() == 2) {
            holder.statusIcon
                    .setImageResource(R.drawable.account_cert_item_status_gray);
        } else {
            holder.statusIcon
                    .setImageResource(R.drawable.account_cert_item_status_green);
        }
        return view;
    }
}
