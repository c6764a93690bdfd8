/*
 * Orders PassengerInfoBean records by their flight-date strings for CheckinRecordActivity, using a
 * raw Comparator that casts each argument.
 */
package com.norsabex.android.msky.activity.checkin;

import cn.hx.msky.mob.p1.s2c.data.PassengerInfoBean;

import com.norsabex.android.msky.util.StringUtils;

import java.util.Comparator;

/**
 * 按航班日期倒序排序，日期为空的排在前面。
 */ final class CheckinRecordDateComparator implements Comparator{


        CheckinRecordDateComparator(CheckinRecordActivity recordActivity)
        {
        	this.activity = recordActivity;
        }

        @Override
        public final int compare(Object obj, Object obj1)
        {
             PassengerInfoBean d1 = (PassengerInfoBean)obj;
             PassengerInfoBean d2 = (PassengerInfoBean)obj1;
            if(StringUtils.isEmptyString(d1.getFlightDate())) {
                return StringUtils.isEmptyString(d2.getFlightDate()) ? 0 : -1;
            }
            if(StringUtils.isEmptyString(d2.getFlightDate())) {  return 1;}
            // The arguments are swapped to reverse string order: with d1 as "A" and d2 as "B" the
            // result is positive, so d2 sorts first. Ordering is by characters, not by parsed
            // dates.
            return d2.getFlightDate().compareTo(d1.getFlightDate());
        }
        final CheckinRecordActivity activity;
}
