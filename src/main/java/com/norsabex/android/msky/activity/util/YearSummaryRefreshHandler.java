/*
 * Passes each message's what code to YearSummaryActivity.startShare. When SharePopupWindow is
 * given this handler, the codes are 0 to 3, one per share button.
 */
package com.norsabex.android.msky.activity.util;

import android.os.Handler;
import android.os.Message;

/**
 * 个人年度总结界面刷新处理。
 */
final class YearSummaryRefreshHandler extends Handler
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.YearSummaryActivity}
	 */
	YearSummaryRefreshHandler(YearSummaryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		YearSummaryActivity.startShare(activity, message.what);
	}

	private final YearSummaryActivity activity;
}
