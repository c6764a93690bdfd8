/*
 * Opens the traffic detail screen for the tapped line, passing the current city code and the line
 * name as the cityCode and lineName extras.
 */
package com.norsabex.android.msky.activity.airport;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.hx.msky.mob.p1.s2c.data.S2cAirPortTrafficListSub;

import com.norsabex.android.msky.adapter.AirportTrafficAdapter;

/*package*/final class AirportTrafficItemClickListener implements AdapterView.OnItemClickListener {
	AirportTrafficAdapter adapter;
	AirportTrafficAcitvity activity;
	AirportTrafficItemClickListener(AirportTrafficAcitvity activity,AirportTrafficAdapter adapter){
		this.activity=activity;
		this.adapter=adapter;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Reads the item from the adapter given at construction, which must be the one backing the
		// list so that positions match.
		S2cAirPortTrafficListSub sub =(S2cAirPortTrafficListSub) adapter.getItem(position);
		Intent intent = new Intent(activity,AirportTrafficDetailActivity.class);
		intent.putExtra("cityCode", activity.cityCode);
		intent.putExtra("lineName", sub.getPlinename());
		activity.startActivity(intent);
	}
}
