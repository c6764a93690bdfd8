/*
 * Shows a set of S2cFlightMsg entries, one row per message with the time of day, the date with a
 * weekday suffix, the flight number and the message text. Position lookups turn the set into an
 * array on each call, so row order is the set's iteration order.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cFlightMsg;

import com.norsabex.android.msky.app.pro.R;
import com.norsabex.android.msky.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

/**
 * 航班消息适配器
 */
public final class FlightMsgAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * getItem and getView each copy the whole set to an array; the iteration order must stay the
     * same between calls for positions to keep matching rows.
     */
    private Set<S2cFlightMsg> msgs;
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dateFormat;

    public FlightMsgAdapter(Context context, Set<S2cFlightMsg> msgs) {
        this.msgs = msgs;
        inflater = LayoutInflater.from(context);
        // Both formats use the device's default time zone; the time format only feeds the
        // time-of-day split below.
        timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public final int getCount() {
        return msgs.size();
    }

    @Override
    public final Object getItem(int position) {
        return msgs.toArray()[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.flight_dynamic_message_list_item, null);
            final FlightMsgViewHolder holder = new FlightMsgViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.flightmsg_time_text);
            holder.flightNoText = (TextView) convertView.findViewById(R.id.flightmsg_flightno_text);

            holder.dateText = (TextView) convertView.findViewById(R.id.flightmsg_date_text);

            holder.contentText = (TextView) convertView.findViewById(R.id.flightmsg_content_text);

            convertView.setTag(holder);
        }
        FlightMsgViewHolder holder = (FlightMsgViewHolder) convertView.getTag();
        S2cFlightMsg msg = (S2cFlightMsg) msgs.toArray()[position];

        // Date reads the creation time as milliseconds since the epoch.
        Date date = new Date(msg.getCreateTime());

        String str = timeFormat.format(date);
        // Splitting the "yyyy-MM-dd HH:mm" output on its space leaves the hour and minute in the
        // second part, so a value ending in " 08:30" gives "08:30".
        String[] datetime = str.split(" ");
        if (datetime.length > 1) {
            holder.timeText.setText(datetime[1]);
        } else {
            holder.timeText.setText(null);
        }

        String datestr = dateFormat.format(date);

        // The date is followed by three spaces, 周, and the weekday text from
        // StringUtils.getWeekdayChinese.
        holder.dateText.setText(datestr + "   周" + StringUtils.getWeekdayChinese(datestr));
        holder.flightNoText.setText(msg.getFlightNo());
        holder.contentText.setText(msg.getMsgcont());

        return convertView;
    }

}
