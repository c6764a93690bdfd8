/*
 * Orders order summaries newest first by comparing creation time strings in reverse; this matches
 * time order only when the strings sort like their times.
 */
package com.norsabex.android.msky.activity.taxi;

import cn.hx.msky.mob.p1.s2c.data.BookBriefInfo;

import com.norsabex.android.msky.util.StringUtils;

import java.util.Comparator;

final class TaxiOrderListComparator implements Comparator {
	final TaxiOrderListActivity activity;
	TaxiOrderListComparator(TaxiOrderListActivity activity){
		this.activity=activity;
	}
    public final int compare(Object arg0, Object arg1)
    {
        BookBriefInfo a = (BookBriefInfo)arg0; 
        BookBriefInfo b = (BookBriefInfo)arg1;
        
        // An empty time sorts before any set time, and two empty times are equal.
        if (StringUtils.isEmptyString(a.getCreateTime()))
        { 
           return StringUtils.isEmptyString(b.getCreateTime()) ? 0 : -1; 
        } 
        else if(StringUtils.isEmptyString(b.getCreateTime()))
        { 
           return 1; 
        } 
        else
        {
        	  // Reversed operands: for times "2" and "1", "1".compareTo("2") is negative, so "2"
        	  // comes first.
        	  return b.getCreateTime().compareTo(a.getCreateTime());
        }
        
      } 
}
