package com.norsabex.android.msky.activity.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 拍照服务处理完成的广播（"com.norsabex.takephotoservice.receive"）。
 */
final class TakePhotoReceiver extends BroadcastReceiver
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.TakePhotoActivity}
	 */
	TakePhotoReceiver(TakePhotoActivity activity)
	{
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent)
	{
		activity.uiHandler.sendEmptyMessage(1);
	}

	private final TakePhotoActivity activity;
}
