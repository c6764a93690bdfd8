/*
 * Orders S2cTripStatKeyValue entries by getValue, largest first. Equal values compare as 0, so a
 * stable sort keeps their order.
 */
package com.norsabex.android.msky.activity.util;

import cn.hx.msky.mob.p1.s2c.data.S2cTripStatKeyValue;

import java.util.Comparator;

/**
 * 按统计值降序排序。
 */
final class TripStatValueComparator implements Comparator
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.YearSummaryActivity}
	 */
	TripStatValueComparator(YearSummaryActivity activity)
	{
		this.activity = activity;
	}

	public final int compare(Object obj, Object obj1)
	{
		S2cTripStatKeyValue key = (S2cTripStatKeyValue)obj;
		// Uses comparisons rather than subtraction, so large values cannot overflow. For example,
		// 5 against 3 gives -1, so 5 sorts first.
		return key.getValue() > ((S2cTripStatKeyValue)obj1).getValue() ? -1 : key.getValue() < ((S2cTripStatKeyValue)obj1).getValue() ? 1 : 0;
	}

	private final YearSummaryActivity activity;
}
