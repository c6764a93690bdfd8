/*
 * Runs after month data loads. It ends refresh and load-more, labels the header and footer with
 * the previous and next month offsets, turns pull-load back on, redraws the list and scrolls to
 * the top.
 */
package com.norsabex.android.msky.activity.util;

import com.norsabex.android.msky.adapter.CalendarAdapter;

/**
 * 时间更新。
 */
final class DateSelectRefreshTask implements Runnable
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.SelectDateActivity}
	 */
	DateSelectRefreshTask(SelectDateActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		activity.onDataLoaded();
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// The offset is the static CalendarAdapter.monthOffset. With offset 3, the header names 2
		// and the footer names 4.
		activity.listView.setHeaderHint((new StringBuilder("下拉，查看")).append(CalendarAdapter.monthOffset - 1).toString(), (new StringBuilder("松开，加载")).append(CalendarAdapter.monthOffset - 1).toString());
		activity.listView.setFooterHint((new StringBuilder("上拉，查看")).append(CalendarAdapter.monthOffset + 1).toString(), (new StringBuilder("松开，加载")).append(CalendarAdapter.monthOffset + 1).toString());
		// Pull-load is always turned back on here, with no last-month check.
		activity.listView.setPullLoadEnabled(true);
		activity.adapter.notifyDataSetChanged();
		activity.listView.setSelection(0);
	}

	private final SelectDateActivity activity;
}
