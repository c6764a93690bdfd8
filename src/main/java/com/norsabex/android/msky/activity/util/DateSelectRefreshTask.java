package com.norsabex.android.msky.activity.util;

import com.norsabex.android.msky.adapter.CalendarAdapter;

/**
 * 时间更新。
 */
final class DateSelectRefreshTask implements Runnable
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.DateSelectActivity}
	 */
	DateSelectRefreshTask(DateSelectActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		activity.onDataLoaded();
		activity.listView.resetHeader();
		activity.listView.resetFooter();
		// The labels name the neighbouring offsets of the static CalendarAdapter.monthOffset, e.g.
		// 3 gives 2 for pull-down and 4 for pull-up.
		activity.listView.setPullDownLabels((new StringBuilder("下拉，查看")).append(CalendarAdapter.monthOffset - 1).toString(), (new StringBuilder("松开，加载")).append(CalendarAdapter.monthOffset - 1).toString());
		activity.listView.setPullUpLabels((new StringBuilder("上拉，查看")).append(CalendarAdapter.monthOffset + 1).toString(), (new StringBuilder("松开，加载")).append(CalendarAdapter.monthOffset + 1).toString());
		// Pull-up is re-enabled on every refresh here. There is no last-month limit in this task.
		activity.listView.setPullUpEnabled(true);
		activity.adapter.notifyDataSetChanged();
		activity.listView.setSelection(0);
	}

	private final DateSelectActivity activity;
}
