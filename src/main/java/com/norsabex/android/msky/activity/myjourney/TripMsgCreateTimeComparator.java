/*
 * Orders trip messages by descending getCreateTime, so a message with a later create time sorts
 * first. Equal times return 0 and keep their relative order under a stable sort such as
 * Arrays.sort on objects.
 */
package com.norsabex.android.msky.activity.myjourney;

import cn.hx.msky.mob.p1.s2c.data.S2cTripMsg;

import java.util.Comparator;

/**
 * TripMsg排序比较类
 */
final class TripMsgCreateTimeComparator implements Comparator<S2cTripMsg> {
	TripMsgCreateTimeComparator(FlightInfoActivity flightInfoActivity) {
		this.activity = flightInfoActivity;
	}

	final FlightInfoActivity activity;

	@Override
	public final int compare(S2cTripMsg m1, S2cTripMsg m2) {
		return m1.getCreateTime() > m2.getCreateTime() ? -1 : (m1
				.getCreateTime() < m2.getCreateTime() ? 1 : 0);
	}

}
