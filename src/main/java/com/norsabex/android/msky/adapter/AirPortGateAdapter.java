/*
 * Feeds a list of airport gates to a list view: each row shows a gate's terminal name and, when
 * there is one, the bitmap at the same index in a separate list that callers fill through
 * getBitmaps. Rows are recycled, with their child views cached in a holder kept as the view's tag.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cAirPortGateSub;

import com.norsabex.android.msky.R;

import java.util.ArrayList;
import java.util.List;

public final class AirPortGateAdapter extends BaseAdapter {

    S2cAirPortGateSub[] gates;
    private LayoutInflater inflater;
    /**
     * Entry i belongs to gates[i], and the list may be shorter than the array while images are
     * still being added.
     */
    private List<Bitmap> bitmaps;

    public AirPortGateAdapter(Context context, S2cAirPortGateSub[] gates) {

        this.gates = gates;
        this.inflater = LayoutInflater.from(context);
        bitmaps = new ArrayList<Bitmap>();
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setGates(S2cAirPortGateSub[] gates) {
        this.gates = gates;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return gates.length;
    }

    @Override
    public Object getItem(int position) {

        return gates[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder holder;

        // With no recycled row, a new one is inflated and its views are cached in a holder on the
        // tag; otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new ItemViewHolder(this);
            convertView = inflater.inflate(R.layout.airport_gate_list_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_view);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        S2cAirPortGateSub gate = gates[position];

        holder.textView.setText(gate.getPtermname());
        // A row with no bitmap yet, or a null one, shows no image.
        holder.imageView.setImageBitmap(null);
        // The size check stops rows past the last added bitmap from reading out of range: with 3
        // bitmaps, row 4 gets no image.
        if (bitmaps.size() > position) {
            Bitmap img = bitmaps.get(position);
            if (img != null) {
                holder.imageView.setImageBitmap(img);
            }
        }

        return convertView;
    }
}
