/*
 * Runnable that refreshes the date-selection calendar after its data loads: it lets the activity
 * take the data, ends the list's pull refresh and load-more, relabels the hints with the months
 * around CalendarAdapter.monthOffset, and redraws the list.
 */
package com.norsabex.android.msky.activity.util;

import com.norsabex.android.msky.adapter.CalendarAdapter;

//年历页面刷新（日期选择）
final class DateSelectRefresher implements Runnable {
	final SelectDateActivity activity;

	DateSelectRefresher(SelectDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.onDataLoaded();
		this.activity.listView.stopRefresh();
		this.activity.listView.stopLoadMore();
		// With monthOffset 3, the header hints show 2 and the footer hints show 4.
		this.activity.listView.setHeaderHint("下拉，查看" + (CalendarAdapter.monthOffset - 1), "松开，加载" + (CalendarAdapter.monthOffset - 1));
		this.activity.listView.setFooterHint("上拉，查看" + (CalendarAdapter.monthOffset + 1), "松开，加载" + (CalendarAdapter.monthOffset + 1));
		if (this.activity.maxMonthOffset == CalendarAdapter.monthOffset && this.activity.limitMonths)
			this.activity.listView.setPullLoadEnabled(false);
		this.activity.adapter.notifyDataSetChanged();
		this.activity.listView.setSelection(11);
	}
}
