package com.norsabex.android.msky.activity.util;

import android.os.Handler;
import android.os.Looper;

import com.norsabex.android.msky.util.ShareTwitterUtil;

/**
 * 关注。
 *
 */
final class FollowUserTask implements Runnable
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.MoreFunctionActivity}
	 */
	FollowUserTask(MoreFunctionActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		// A Looper is prepared on this worker thread before postMessage runs. loop() then blocks,
		// so run does not return unless the looper is quit.
		Looper.prepare();
		if(ShareTwitterUtil.followUser(activity))
		{
			MoreFunctionActivity.postMessage(activity, "关注成功！");
		} else
		{
			MoreFunctionActivity.postMessage(activity, "关注失败！");
		}
		final Looper looper = Looper.myLooper();
		new Handler().post(new Runnable()
		{
			public void run()
			{
				looper.quit();
			}
		});
		Looper.loop();
	}

	private final MoreFunctionActivity activity;
}
