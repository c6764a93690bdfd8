/*
 * Orders trips by start time, latest first, for sorting trip lists.
 */
package com.norsabex.android.msky.activity.myjourney;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import java.util.Comparator;

/**
 * 起飞时间倒排序
 * 
 */
final class DescendingStartTimeComparator implements Comparator {
	final MyTravelFlightsActivity activity;
	DescendingStartTimeComparator(MyTravelFlightsActivity t){
		this.activity = t;
	}
	public final int compare(Object object1, Object object2) {
		S2cTravelSub travel1 = (S2cTravelSub)object1;
		S2cTravelSub travel2 = (S2cTravelSub)object2;
		
		int result = 0;
		
		// A matching ticket number and coupon count as the same trip, whatever the start times.
		if (travel1.getPflytknum().equals(travel2.getPflytknum()) && travel1.getPcoupon().equals(travel2.getPcoupon())) {
			return 0;
		}
		
		// Example: start times 200 and 100 give -1, so 200 sorts first.
		if (travel1.getPstarttime() > travel2.getPstarttime()) {
			result = -1;
		} else if (travel1.getPstarttime() < travel2.getPstarttime()) {
			result = 1;
		} else {
			// Equal start times fall back to ticket number, then coupon, both ascending.
			if (travel1.getPflytknum().equals(travel2.getPflytknum())) {
				return travel1.getPcoupon().compareTo(travel2.getPcoupon());
			}
			return travel1.getPflytknum().compareTo(travel2.getPflytknum());
		}
		
		return result;
	}
}
