/*
 * Runs after month data loads. It ends refresh and load-more and labels the header and footer with
 * the adapter's neighbouring month offsets. It stops pull-load at the last allowed month, then
 * redraws and moves to row 11.
 */
package com.norsabex.android.msky.activity.util;

/**
 * 月份列表刷新。
 */
final class SelectDateRefreshTask implements Runnable
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.SelectDateActivity}
	 */
	SelectDateRefreshTask(SelectDateActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		activity.onDataLoaded();
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// Offsets come from this activity's adapter. With offset 3, the header names 2 and the
		// footer names 4.
		activity.listView.setHeaderHint((new StringBuilder("下拉，查看")).append(activity.adapter.monthOffset - 1).toString(), (new StringBuilder("松开，加载")).append(activity.adapter.monthOffset - 1).toString());
		activity.listView.setFooterHint((new StringBuilder("上拉，查看")).append(activity.adapter.monthOffset + 1).toString(), (new StringBuilder("松开，加载")).append(activity.adapter.monthOffset + 1).toString());
		// 已到可选的最后一个月时禁止继续上拉
		if(activity.maxMonthOffset == activity.adapter.monthOffset && activity.limitMonths)
			activity.listView.setPullLoadEnabled(false);
		activity.adapter.notifyDataSetChanged();
		// Row 11 is selected here, where DateSelectRefreshTask selects row 0.
		activity.listView.setSelection(11);
	}

	private final SelectDateActivity activity;
}
