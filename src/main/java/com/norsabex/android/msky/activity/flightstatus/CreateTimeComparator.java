/*
 * Orders S2cFlightMsg objects newest first: a larger createTime returns -1, so that message sorts
 * earlier.
 */
package com.norsabex.android.msky.activity.flightstatus;

import cn.hx.msky.mob.p1.s2c.data.S2cFlightMsg;

import java.util.Comparator;

final class CreateTimeComparator implements Comparator
{
	final FlightDetailActivity activity;

	CreateTimeComparator(FlightDetailActivity activity)
	{
		this.activity = activity;
	}

	public final int compare(Object obj1, Object obj2)
	{
		// Equal times return 0, so a stable sort such as Collections.sort keeps their existing
		// order.
		if (((S2cFlightMsg)obj1).getCreateTime() > ((S2cFlightMsg)obj2).getCreateTime())
			return -1;
		else if (((S2cFlightMsg)obj1).getCreateTime() < ((S2cFlightMsg)obj2).getCreateTime())
			return 1;
		else
			return 0;
	}
}
