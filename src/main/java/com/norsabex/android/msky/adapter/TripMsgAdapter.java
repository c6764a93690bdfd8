/*
 * Shows trip messages from a Set; each row gives the message time, its date with a weekday, a
 * category title shared by all rows and the message text. Positions follow the set's iteration
 * order, because getItem and getView copy the set to an array on every call. That order must
 * therefore stay stable while the list is shown. Times are formatted with SimpleDateFormat in the
 * default locale and time zone.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cTripMsg;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

public final class TripMsgAdapter extends BaseAdapter {

	private Set<S2cTripMsg> trips;
	private LayoutInflater inflater;
	private String title;
	/**
	 * Both formats are created once per adapter and reused for every row.
	 */
	private SimpleDateFormat dateFormat;
	private SimpleDateFormat timeFormat;

	public TripMsgAdapter(Context context, Set<S2cTripMsg> trips, String title) {
		this.trips = trips;
		this.title = title;
		this.inflater = LayoutInflater.from(context);
		this.timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	public int getCount() {
		return trips.size();
	}

	@Override
	public Object getItem(int position) {
		// Copies the whole set on each call, and position indexes that copy in iteration order.
		return trips.toArray()[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.aty_travel_notice_item,
					null);
			TripMsgViewHolder k = new TripMsgViewHolder();
			k.timeView = (TextView) convertView.findViewById(R.id.notice_time);
			k.titleView = (TextView) convertView
					.findViewById(R.id.notice_category);
			k.weekView = (TextView) convertView.findViewById(R.id.notice_week);
			k.contentView = (TextView) convertView
					.findViewById(R.id.notice_text);
			convertView.setTag(k);
		}

		TripMsgViewHolder k = (TripMsgViewHolder) convertView.getTag();
		S2cTripMsg trip = (S2cTripMsg) trips.toArray()[position];
		// createTime is taken as epoch milliseconds.
		Date date = new Date(trip.getCreateTime());
		String timeStr = this.timeFormat.format(date);
		// The pattern holds a single space, so the split yields the date part and the "HH:mm"
		// part, and timeView shows the second.
		String[] ts = timeStr.split(" ");
		if (ts.length > 1) {
			k.timeView.setText(ts[1]);
		} else {
			k.timeView.setText(null);
		}

		String dateStr = this.dateFormat.format(date);

		// The week line is the date, three spaces, 周, and the weekday text that StringUtils
		// derives from that same date string.
		k.weekView.setText(dateStr + "   周" + StringUtils.getWeekdayChinese(dateStr));
		// The same title is applied to every row.
		k.titleView.setText(title);
		k.contentView.setText(trip.getMsgcont());

		return convertView;
	}
}
