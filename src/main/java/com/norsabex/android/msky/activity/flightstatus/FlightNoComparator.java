package com.norsabex.android.msky.activity.flightstatus;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;

import java.util.Comparator;

/**
 * Orders followed flights by flight number; a missing number sorts first.
 */
final class FlightNoComparator implements Comparator<C2sAddAttention> {
	final AttentionActivity activity;

	FlightNoComparator(AttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int compare(C2sAddAttention a, C2sAddAttention b) {
		return nonNull(a.getRflightno()).compareTo(nonNull(b.getRflightno()));
	}

	static String nonNull(String s) {
		return s == null ? "" : s;
	}
}
