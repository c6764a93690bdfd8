/*
 * Receives the day string of a date picked in CalendarAdapter's views.
 */
package com.norsabex.android.msky.adapter;

public interface DateSelectListener {
	
	public abstract void onSelected(String paramString);

}
