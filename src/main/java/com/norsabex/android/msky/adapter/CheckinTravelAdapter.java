/*
 * Shows an array of S2cCheckinTravelInfo entries as rows with flight number, date, route and a
 * status label, reusing rows through a CheckinTravelViewHolder kept in each row's tag. The array
 * arrives later through setTravelInfos, and the list must not ask for rows before that, because
 * getCount reads the array's length.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cCheckinTravelInfo;

import com.norsabex.android.msky.app.pro.R;

/**
 * 选择值机行程适配器
 */
public final class CheckinTravelAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * Null until setTravelInfos is called; getCount, getItem and getView index it directly.
     */
    S2cCheckinTravelInfo[] travelInfos;

    public CheckinTravelAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }


    public final void setTravelInfos(S2cCheckinTravelInfo[] travelInfos) {
        this.travelInfos = travelInfos;
    }

    @Override
    public final int getCount() {
        return travelInfos.length;
    }

    @Override
    public final Object getItem(int position) {
        return travelInfos[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.checkinfo_list_item, null);
            final CheckinTravelViewHolder holder = new CheckinTravelViewHolder();
            holder.flightNoView = (TextView) convertView.findViewById(R.id.checkin_choosesegment_content_fltno_text);
            holder.dateView = (TextView) convertView.findViewById(R.id.checkin_choosesegment_content_date_text);
            holder.routeView = (TextView) convertView.findViewById(R.id.checkin_choosesegment_content_port_text);
            holder.statusView = (TextView) convertView.findViewById(R.id.checkin_choosesegment_content_status_text);
            // The status view's original text colors are saved in its own tag, so each bind can
            // restore them before the checked-in color is applied.
            holder.statusView.setTag(holder.statusView.getTextColors());

            convertView.setTag(holder);
        }
        CheckinTravelViewHolder holder = (CheckinTravelViewHolder) convertView.getTag();

        S2cCheckinTravelInfo travelInfo = travelInfos[position];
        holder.flightNoView.setText(travelInfo.getFltno());
        holder.dateView.setText(travelInfo.getFlightDate());

        String depcity = travelInfo.getDeptCityName();
        String destcity = travelInfo.getDestCityName();

        // Restoring first matters on recycled rows: otherwise a row that once showed the
        // checked-in color would keep it for every later status.
        holder.statusView.setTextColor((ColorStateList) holder.statusView.getTag());
        // Only the two exact ticket status strings get a label; any other value, including null,
        // clears the text.
        if ("OPEN FOR USE".equals(travelInfo.getTkStatus())) {
            holder.statusView.setText("未值机");
        } else if ("CHECKED IN".equals(travelInfo.getTkStatus())) {
            holder.statusView.setText("已值机");
            holder.statusView.setTextColor(0xFFBA141E);
        } else {
            holder.statusView.setText("");
        }

        // Departure and destination are joined with " - " only when both names are non-empty;
        // otherwise the route text is cleared.
        if (!TextUtils.isEmpty(depcity) && !TextUtils.isEmpty(destcity)) {
            holder.routeView.setText(depcity.concat(" - ").concat(destcity));
        } else {
            holder.routeView.setText(null);
        }

        return convertView;
    }
}
