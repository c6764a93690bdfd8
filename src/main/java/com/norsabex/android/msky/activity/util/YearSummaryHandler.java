/*
 * Handles the year-summary screen's messages. Code 3 calls onReady. Code 1 with requestid 5 shows
 * either the auth prompt or the trip stats. Codes 999 and 111 come back from the gallery-save and
 * capture threads. Other codes are ignored.
 */
package com.norsabex.android.msky.activity.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cTripStatP3;

import com.norsabex.android.msky.airinfo.ShareDialogFragment;
import com.norsabex.android.msky.dialog.SysProgress;

/**
 * 个人年度总结消息处理。
 */
final class YearSummaryHandler extends Handler
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.YearSummaryActivity}
	 */
	YearSummaryHandler(YearSummaryActivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message message)
	{
		Bundle bundle = message.getData();
		// getInt returns 0 when "requestid" is missing, which no branch here handles.
		int key = bundle.getInt("requestid");
		switch(message.what)
		{
		case 3:
			activity.onReady();
			return;

		case 1:
			if(key == 5)
			{
				S2cTripStatP3 tripstat = (S2cTripStatP3)bundle.getSerializable("data");
				// A config value of 1 shows the auth dialog instead of the stats. Any other value
				// shows the stats.
				if(tripstat.getUserAuthenConfig() == 1)
					YearSummaryActivity.showAuthDialog(activity, "你还未认证身份，认证成功后即可查看2013统计信息");
				else
					YearSummaryActivity.showTripStat(activity, tripstat);
			}
			return;

		// SaveImageToGalleryThread sends 999 after inserting the image, so this closes its
		// progress dialog.
		case 999:
			SysProgress.dismiss();
			Toast.makeText(activity.getApplicationContext(), "我的2013已保存到您的相册中", Toast.LENGTH_SHORT).show();
			return;

		// ShareImageCaptureThread sends 111 once the capture is stored in "share_image".
		// setSkipCapture(false) is set before the share dialog opens.
		case 111:
			SysProgress.dismiss();
			ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
			shareDialogFragment.setSkipCapture(false);
			// The activity title becomes the share dialog's title text.
			shareDialogFragment.show2(activity, activity.getTitle().toString());
			return;
		}

	}

	private final YearSummaryActivity activity;
}
