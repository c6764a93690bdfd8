/*
 * Opens PlaneTypeImageActivity for the given trip segment when it has an aircraft type or a seat
 * number. It passes the type, the two-letter airline prefix of the flight number, the seat number
 * and a source of 1.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.content.Intent;
import android.view.View;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.activity.airline.PlaneTypeImageActivity;
import com.norsabex.android.msky.util.StringUtils;

final class PlaneTypeClickListener implements View.OnClickListener {
	public PlaneTypeClickListener(FlightInfoActivity flightInfoActivity,
			S2cTravelSub travelSub) {
		this.activity = flightInfoActivity;
		this.travelSub = travelSub;
	}

	final FlightInfoActivity activity;
	private S2cTravelSub travelSub;

	@Override
	public final void onClick(View view) {
		if (!StringUtils.isEmptyString(travelSub.getPflytype())
				|| !StringUtils.isEmptyString(travelSub.getPseatnum())) {
			Intent intent = new Intent(this.activity,
					PlaneTypeImageActivity.class);
			String flynum = travelSub.getPflynum();
			// A null flight number, or one shorter than two characters, is passed unchanged; e.g.
			// "AB1234" becomes "AB".
			flynum = flynum != null && flynum.length() >= 2 ? flynum
					.substring(0, 2) : flynum;
			final String flytype = travelSub.getPflytype();
			final String seatnum = travelSub.getPseatnum();
			intent.putExtra("local_plane_name", flytype);
			intent.putExtra("local_aircorp_code", flynum);
			intent.putExtra("source", 1);
			intent.putExtra("local_seatnum", seatnum);// 设置座位信息
			this.activity.startActivity(intent);
		}
	}
}
