/*
 * Sorts trip-statistic key/value pairs by descending value: compare on values 5 and 9 returns 1,
 * so the pair with 9 comes first. It compares rather than subtracts, so extreme values cannot
 * overflow.
 */
package com.norsabex.android.msky.activity.myjourney;

import cn.hx.msky.mob.p1.s2c.data.S2cTripStatKeyValue;

import java.util.Comparator;

final class KeyValueValueComparator implements Comparator<S2cTripStatKeyValue> {
	KeyValueValueComparator(ScheduleStatisticsActivity statisticsActivity) {
		this.activity = statisticsActivity;
	}

	final ScheduleStatisticsActivity activity;

	public final int compare(S2cTripStatKeyValue e1, S2cTripStatKeyValue e2) {
		return e1.getValue() > e2.getValue() ? -1
				: (e1.getValue() < e2.getValue() ? 1 : 0);
	}
}
