/*
 * Lists S2cFavoritePeople entries, showing name, certificate number and mobile number per row. The
 * three text views are cached in a FavoritePeopleViewHolder set as the row's tag when the row is
 * first inflated. The list comes through setPeople and must be set before the list view asks for
 * rows.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cFavoritePeople;

import com.norsabex.android.msky.app.pro.R;

import java.util.List;

/**
 * 常旅适配器
 */
public final class FavoritePeopleAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * Null until setPeople is called; getCount calls size() on it, so an unset list fails as soon
     * as rows are counted.
     */
    private List<S2cFavoritePeople> people;

    public FavoritePeopleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }


    /**
     * Replaces the reference only; call notifyDataSetChanged afterwards for a shown list to
     * rebind.
     */
    public final void setPeople(List<S2cFavoritePeople> people) {
        this.people = people;
    }

    @Override
    public final int getCount() {
        return people.size();
    }

    @Override
    public final Object getItem(int position) {
        return people.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.checkinfo_contact_list_item, null);
            final FavoritePeopleViewHolder holder = new FavoritePeopleViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.inter_ticket_name_text);
            holder.certNoText = (TextView) convertView.findViewById(R.id.favorite_people_certno_text);
            holder.mobileText = (TextView) convertView.findViewById(R.id.favorite_people_mobile_text);
            convertView.setTag(holder);
        }
        // The holder is read from the tag for both new and recycled rows, since a new row received
        // its holder just above.
        FavoritePeopleViewHolder holder = (FavoritePeopleViewHolder) convertView.getTag();
        S2cFavoritePeople favoritePeople = people.get(position);
        holder.nameText.setText(favoritePeople.getUserName());
        holder.certNoText.setText(favoritePeople.getCertNo());
        holder.mobileText.setText(favoritePeople.getUserMobile());
        return convertView;
    }
}
