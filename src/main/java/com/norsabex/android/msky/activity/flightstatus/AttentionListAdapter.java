/*
 * Feeds the attentions list of an AttentionActivity to a list view, one row per subscribed flight.
 * Each row is inflated once, and its TextViews are cached in an AttentionViewHolder set as the
 * view tag, so recycled rows skip findViewById. Binding looks up city names through CityCodeStore
 * and colours the status text by value. Count and items are read live from activity.attentions, so
 * the owner must call notifyDataSetChanged after that list changes.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.database.CityCodeStore;

final class AttentionListAdapter extends BaseAdapter
{
	final AttentionActivity activity;

	AttentionListAdapter(AttentionActivity activity)
	{
		this.activity = activity;
	}

	public final int getCount() 
	{
		return activity.attentions.size();
	}

	public final Object getItem(int position) 
    {
    	return activity.attentions.get(position);
    }
    	
	public final long getItemId(int position)
	{
		// Every row reports id 0, so ids cannot tell rows apart and callers must use the position.
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
    {
               
		// A null convertView means no recycled row is available; otherwise the holder saved in its
		// tag is reused.
		if (convertView == null)
        {
            convertView = View.inflate(activity.getApplicationContext(), R.layout.flightstatusattentionitem, null);
            AttentionViewHolder holder = new AttentionViewHolder(this);
            holder.statusView = (TextView)convertView.findViewById(R.id.tvtripstatus);
            holder.airlineView = (TextView)convertView.findViewById(R.id.tvairlinetop);
            holder.dateView = (TextView)convertView.findViewById(R.id.tvflightdate);
            holder.flightNoView = (TextView)convertView.findViewById(R.id.tvflightnotop);
            holder.fromView = (TextView)convertView.findViewById(R.id.tvdepartcityandport);
            holder.departTimeView = (TextView)convertView.findViewById(R.id.tvdeparttime);
            holder.toView = (TextView)convertView.findViewById(R.id.tvdestinitionandport);
            holder.arriveTimeView = (TextView)convertView.findViewById(R.id.tvarrivetime);
            convertView.setTag(holder);
        }
        
        AttentionViewHolder holder = (AttentionViewHolder)convertView.getTag();
        C2sAddAttention fa = (C2sAddAttention)getItem(position);
        CityCodeStore store = CityCodeStore.getInstance(activity.getApplicationContext());
        
        holder.airlineView.setText(store.lookupCityCode(fa.getRairline()));
        holder.dateView.setText(fa.getRflightdate());
        holder.flightNoView.setText(fa.getRflightno());
        
        holder.departTimeView.setText(fa.getRdeptime());
        // Each endpoint shows the looked-up city name and the airport field, joined by one space.
        holder.fromView.setText(store.lookupCityName(fa.getRfromcity()) + " " + fa.getRstartport());
        holder.arriveTimeView.setText(fa.getRarrtime());
        holder.toView.setText(store.lookupCityName(fa.getRtocity()) + " " + fa.getRendport());
        
        String status = fa.getStatus();
        holder.statusView.setText(status);
        
        // Takeoff, arrival and planned (起飞, 到达, 计划) use red_plan; any other status string uses
        // blue.
        if (status.equals("起飞") || status.equals("到达") || status.equals("计划"))
        {
        	holder.statusView.setTextColor(activity.getResources().getColor(R.color.red_plan));
        }
        else
        {
        	holder.statusView.setTextColor(activity.getResources().getColor(R.color.blue));
        }
        
        return convertView;
    }
}
