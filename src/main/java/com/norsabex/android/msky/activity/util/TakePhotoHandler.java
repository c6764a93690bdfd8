package com.norsabex.android.msky.activity.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * 拍照界面消息处理。
 */
final class TakePhotoHandler extends Handler
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.TakePhotoActivity}
	 */
	TakePhotoHandler(TakePhotoActivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message message)
	{
		switch(message.what)
		{
		// The service has written the cropped photo over norsabexTemp/temp.jpg, the file the
		// caller reads when no bitmap comes back.
		case 1:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			return;
		}
	}

	private final TakePhotoActivity activity;
}
