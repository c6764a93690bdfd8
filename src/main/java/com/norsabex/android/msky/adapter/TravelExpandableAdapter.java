/*
 * Shows trips in an expandable list with two groups: group 0 holds unused trips drawn in black,
 * and group 1 holds used trips drawn in the used_trav_color resource. Each child row shows times,
 * departure and arrival airports with terminals, flight number and name, date, status and an
 * airline icon, with fallbacks for empty fields. The overridden notifyDataSetChanged passes each
 * refresh on to an optional OnDataChangedListener.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.data.CityData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.TravelTicketSet;

public final class TravelExpandableAdapter extends BaseExpandableListAdapter {

	private TravelTicketSet<S2cTravelSub> usedTrips;

	private TravelTicketSet<S2cTravelSub> unusedTrips;

	private LayoutInflater inflater;

	private Context context;
	
	private OnDataChangedListener listener;

	public TravelExpandableAdapter(TravelTicketSet<S2cTravelSub> usedTrips,
			TravelTicketSet<S2cTravelSub> unusedTrips, Context context,OnDataChangedListener listener) {
		this.usedTrips = usedTrips;
		this.unusedTrips = unusedTrips;
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// Any group other than 0 reads from the used trips.
		return groupPosition == 0 ? unusedTrips.getItem(childPosition)
				: usedTrips.getItem(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Looks up the address in AirportDataStore and returns the airport name, followed by a space
	 * and the terminal when the terminal is non-empty and not "--". An empty address, or a lookup
	 * with no airport, gives an empty string.
	 */
	private String formatAddress(String address, String pterm) {
		StringBuffer sb = new StringBuffer();
		if (!StringUtils.isEmptyString(address)) {
			AirportDataStore adp = AirportDataStore.getInstance(context);
			CityData data = adp.getCityData(address);
			if (data != null && data.getAirport() != null) {
				sb.append(data.getAirport());
				if (!StringUtils.isEmptyString(pterm)&&!"--".equals(pterm)) {
					sb.append(" ").append(pterm);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Sets one color on every text view of a row; getChildView may then recolor the status text.
	 */
	private static void applyTextColor(int color, TravelViewHolder holder) {
		holder.toAddress.setTextColor(color);
		holder.endTime.setTextColor(color);
		holder.flightNo.setTextColor(color);
		holder.fromAddress.setTextColor(color);
		holder.beginTime.setTextColor(color);
		holder.statusText.setTextColor(color);
		holder.dateText.setTextColor(color);
		holder.flightName.setTextColor(color);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		TravelViewHolder holder;
		if (convertView == null) {
			holder = new TravelViewHolder();
			convertView = inflater.inflate(R.layout.travel_item_both, null);
			holder.beginTime = (TextView) convertView
					.findViewById(R.id.begin_time);
			holder.endTime = (TextView) convertView.findViewById(R.id.end_time);
			holder.fromAddress = (TextView) convertView
					.findViewById(R.id.begin_port);
			holder.toAddress = (TextView) convertView
					.findViewById(R.id.end_port);
			holder.flightNo = (TextView) convertView
					.findViewById(R.id.flight_number);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.flight_status);
			holder.airlineIcon = (ImageView) convertView
					.findViewById(R.id.trip_image);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.travel_date);
			holder.flightName = (TextView) convertView
					.findViewById(R.id.flight_name);
			convertView.setTag(holder);
		}
		holder = (TravelViewHolder) convertView.getTag();
		S2cTravelSub travel = null;
		if (groupPosition == 0) {
			travel = unusedTrips.getItem(childPosition);
			// The color is applied on every bind, because a recycled row may still carry the other
			// group's color.
			applyTextColor(Color.BLACK, holder);
		} else {
			travel = usedTrips.getItem(childPosition);
			applyTextColor(context.getResources().getColor(R.color.used_trav_color), holder);
		}

		String beginTime = travel.getPflybegtime();
		String endTime = travel.getPflyendtime();

		// 航班行程的起飞时间，到达时间
		if (StringUtils.isEmptyString(beginTime) || StringUtils.isEmptyString(endTime)) {
			beginTime = "  --:--  ";
			endTime = "  --:--  ";
		}

		holder.beginTime.setText(beginTime);
		holder.endTime.setText(endTime);
		holder.fromAddress.setText(formatAddress(travel.getPbegaddress(),
				travel.getPflybegterm()));
		holder.toAddress.setText(formatAddress(travel.getPendaddress(),
				travel.getPflyendterm()));

		String status = travel.getStatInfo();
		holder.statusText.setText(status);
		holder.flightName.setText(travel.getPflyname());
		// 已办理颜色
		if ("已办理".equals(status)) {
			holder.statusText.setTextColor(new Color().parseColor("#FF520F"));
		}
		// 未办理
		else if ("未办理".equals(status)) {
			holder.statusText.setTextColor(new Color().parseColor("#52971F"));
		}
		
		holder.flightNo.setText(travel.getPflynum());
		String date = travel.getPflydate();
		// An empty flight date is replaced by fixed placeholder text.
		if (StringUtils.isEmptyString(date)) {
			date = "航班日期未定";
		}
		holder.dateText.setText(date);
		// The first two characters of the flight number pick the airline icon, so a number
		// starting with "AB" looks up "AB"; an empty number, or one starting with a space, gets
		// the default logo.
		if (StringUtils.isEmptyString(travel.getPflynum())||travel.getPflynum().startsWith(" ")) {
			holder.airlineIcon.setImageResource(R.drawable.default_logo);
		} else {
			holder.airlineIcon.setImageResource(StringUtils.getWeatherIconByCode(travel
					.getPflynum().substring(0, 2)));
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groupPosition == 0 ? unusedTrips.size() : usedTrips.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupPosition == 0 ? unusedTrips : usedTrips;
	}

	@Override
	public int getGroupCount() {
		// The count is fixed at two, so both group headers appear even when a trip set is empty.
		return 2;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.travel_item_group, null);
		}

		TextView tv = (TextView) convertView
				.findViewById(R.id.travel_type_text);
		if (groupPosition == 0) {
			tv.setText("未使用行程");
		} else {
			tv.setText("已使用行程");
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void notifyDataSetChanged() {
		// The listener runs after super, so the list view has already been notified by then.
		super.notifyDataSetChanged();
		if(listener != null){
			listener.onDataChanged();
		}
	}

	
}
