/*
 * Supplies contact rows from the owning fragment's contacts list, which it reads on every call, so
 * replacing that list and notifying is enough to refresh. Rows come from a pool of eight views
 * inflated on the first getView, then from fresh inflation. Each new row gets a holder kept in its
 * tag. A header shows the entry's label when it has one, which marks the start of a letter group.
 */
package com.norsabex.android.msky.airinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.bean.RoutePair;

import java.util.LinkedList;

final class ContactsAdapter extends BaseAdapter {

    private Context context;
    private LinkedList<View> recycledViews = new LinkedList<View>();

    private boolean inflated;

    final ContactsFragment owner;

    public ContactsAdapter(ContactsFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // Reads the field each time rather than keeping a copy, since ContactsFragment swaps in a
        // new list after every load.
        return owner.contacts.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int arg0) {
        return owner.contacts.get(arg0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (!inflated) {
            // The pool starts empty, so eight rows are inflated once; after they are handed out,
            // rows are inflated on demand.
            do {
                recycledViews.add(View.inflate(context, R.layout.mq_contacts_list_item, null));
            } while (recycledViews.size() < 8);
            inflated = true;
        }

        if (convertView == null) {
            if (recycledViews.size() <= 0) {
                convertView = View.inflate(context, R.layout.mq_contacts_list_item, null);
            } else {
                convertView = recycledViews.removeFirst();
            }
            ContactViewHolder holder = new ContactViewHolder(this);
            holder.headerView = (TextView) convertView.findViewById(R.id.select_city_item_header);
            holder.nameView = (TextView) convertView.findViewById(R.id.select_city_item_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.select_city_item_phone);
            convertView.setTag(holder);
        }
        ContactViewHolder holder = (ContactViewHolder) convertView.getTag();
        RoutePair contact = (RoutePair) getItem(position);

        if (contact.label != null) {
            holder.headerView.setVisibility(View.VISIBLE);
            holder.headerView.setText(contact.label);
        } else {
            holder.headerView.setVisibility(View.GONE);
        }

        // origin holds the display name and destination the phone number, as filled from the
        // cursor's first two columns.
        holder.nameView.setText(contact.origin);
        holder.phoneView.setText(contact.destination);
        return convertView;
    }
}
