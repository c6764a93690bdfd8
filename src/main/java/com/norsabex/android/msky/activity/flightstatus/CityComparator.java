package com.norsabex.android.msky.activity.flightstatus;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;

import java.util.Comparator;

/**
 * Orders followed flights by departure city, then by arrival city.
 */
final class CityComparator implements Comparator<C2sAddAttention> {
	final AttentionActivity activity;

	CityComparator(AttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int compare(C2sAddAttention a, C2sAddAttention b) {
		int result = FlightNoComparator.nonNull(a.getRfromcity()).compareTo(
				FlightNoComparator.nonNull(b.getRfromcity()));
		if (result != 0) {
			return result;
		}
		return FlightNoComparator.nonNull(a.getRtocity()).compareTo(
				FlightNoComparator.nonNull(b.getRtocity()));
	}
}
