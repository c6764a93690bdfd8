/*
 * Orders trips by start time, earliest first, and places trips with a start time of 0 after all
 * others.
 */
package com.norsabex.android.msky.activity.myjourney;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import java.util.Comparator;

/**
 * 起飞时间正排序
 * 
 */
final class StartTimeComparator implements Comparator {
	final MyTravelFlightsActivity activity;
	StartTimeComparator(MyTravelFlightsActivity t){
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
		
		
		// Example: 0 against 500 returns 1, so the 500 trip sorts first. Two zeros fall through to
		// the ticket tie-break.
		if (travel1.getPstarttime() == 0 && travel2.getPstarttime() != 0) {
			return 1;
		}
		if (travel2.getPstarttime() == 0 && travel1.getPstarttime() != 0) {
			return -1;
		}
		
		if (travel1.getPstarttime() > travel2.getPstarttime()) {
			result = 1;
		} else if (travel1.getPstarttime() < travel2.getPstarttime()) {
			result = -1;
		} else {
			// Equal nonzero start times are ordered by ticket number, then by coupon.
			if (travel1.getPflytknum().equals(travel2.getPflytknum())) {
				return travel1.getPcoupon().compareTo(travel2.getPcoupon());
			}
			return travel1.getPflytknum().compareTo(travel2.getPflytknum());
		}
		
		return result;
	}
}
