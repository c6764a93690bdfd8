package com.norsabex.android.msky.activity.util;

import com.norsabex.android.msky.adapter.CalendarAdapter;

//年历页面刷新（日期选择）
final class DateSelectRefresher implements Runnable {
	final DateSelectActivity activity;

	DateSelectRefresher(DateSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.refreshCalendar();
		this.activity.calendarListView.resetHeader();
		this.activity.calendarListView.resetFooter();
		this.activity.calendarListView.setHeaderLabels("下拉，查看" + (CalendarAdapter.monthOffset - 1), "松开，加载" + (CalendarAdapter.monthOffset - 1));
		this.activity.calendarListView.setFooterLabels("上拉，查看" + (CalendarAdapter.monthOffset + 1), "松开，加载" + (CalendarAdapter.monthOffset + 1));
		if (this.activity.maxMonthOffset == CalendarAdapter.monthOffset && this.activity.limitMaxMonth)
			this.activity.calendarListView.setPullUpEnabled(false);
		this.activity.calendarAdapter.notifyDataSetChanged();
		this.activity.calendarListView.setSelection(11);
	}
}
