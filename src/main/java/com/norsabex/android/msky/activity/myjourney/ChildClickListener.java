/*
 * Decides what tapping a trip row does, based on which screen opened the trip list. When the chat
 * screen opened it, the listener builds a one-sentence summary and returns it. When the flight
 * picker opened it, the listener packs the arrival into a TravelerInfo and returns it. Otherwise
 * it opens the trip's detail screen and leaves the list open.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.bean.TravelerInfo;
import com.norsabex.android.msky.data.CityData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.util.TravelTicketSet;

/**
 * Opens the tapped trip, or returns its description to the chat screen or its arrival to the
 * taxi's flight picker
 */
final class ChildClickListener implements ExpandableListView.OnChildClickListener {
	final MyTravelFlightsActivity activity;
	ChildClickListener(MyTravelFlightsActivity t){
		this.activity = t;
	}
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Groups must be TravelTicketSet objects whose children are S2cTravelSub rows, or these
		// casts fail.
		TravelTicketSet dataInfo = (TravelTicketSet)activity.adapter.getGroup(groupPosition);
		S2cTravelSub travels = (S2cTravelSub) dataInfo.getItem(childPosition);

		// The chat caller is matched without regard to case, but the flight picker only on an
		// exact match.
		if ("ChatActivity".equalsIgnoreCase(activity.fromActivity)) {
			// getInstance is called before each static city lookup, and its return value is not
			// used.
			AirportDataStore.getInstance(activity.getApplicationContext());
			CityData cityBegin = AirportDataStore.getCityData(travels.getPbegaddress());
			AirportDataStore.getInstance(activity.getApplicationContext());
			CityData cityEnd = AirportDataStore.getCityData(travels.getPendaddress());
			Intent t = activity.getIntent();
			StringBuilder sb = new StringBuilder();
			// The summary is a Chinese sentence holding the flight date, flight number, departure
			// and arrival city names, and the takeoff and arrival times.
			sb.append("我于");
			sb.append(travels.getPflydate());
			sb.append("乘坐");
			sb.append(travels.getPflynum());
			sb.append("班机从");
			sb.append(cityBegin.getCityName());
			sb.append("飞到");
			sb.append(cityEnd.getCityName());
			sb.append("，起飞时间");
			sb.append(travels.getPflybegtime());
			sb.append("，到达时间");
			sb.append(travels.getPflyendtime());
			sb.append("。");
			t.putExtra("returnMsg", sb.toString());
			// Result code 1 carries the summary in returnMsg. This branch returns false, while the
			// other two return true.
			activity.setResult(1, t);
			activity.finish();
			return false;
		} else if ("SelectFlightActivity".equals(activity.fromActivity)) {
			// The taxi's flight picker reads the arrival as SelectFlightActivity.onFlightSelected
			// fills it: flight in id, date in cardNo, airport code in remark.
			TravelerInfo flight = new TravelerInfo();
			flight.setId(travels.getPflynum());
			flight.setCardNo(travels.getPflydate());
			flight.setRemark(travels.getPendaddress());
			flight.setAddress(travels.getPendcity());
			flight.setNote(travels.getPflyendterm());
			flight.setCity(travels.getPflyendtime());
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("data", flight));
			activity.finish();
			return true;
		} else {
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", travels);
			bundle.putInt("type", 0);
			
			// The ticket number and coupon are stored on the activity before the detail screen
			// opens.
			activity.pendingFlightNum = travels.getPflytknum();
			activity.pendingDate = travels.getPcoupon();
			
			Intent intent = new Intent();
			intent.setClass(activity, FlightInfoActivity.class);
			intent.putExtras(bundle);
			// The bottom bar's current height is passed along as layoutheight.
			intent.putExtra("layoutheight", activity.bottomBar.getHeight());
			activity.startActivity(intent);
			return true;
		}
	}
}
