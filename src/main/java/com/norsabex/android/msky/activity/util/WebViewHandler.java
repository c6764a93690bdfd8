package com.norsabex.android.msky.activity.util;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.airinfo.ShareDialogFragment;
import com.norsabex.android.msky.dialog.SysProgress;

/**
 * 网页分享消息处理。
 */
final class WebViewHandler extends Handler
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.WebViewActivity}
	 */
	WebViewHandler(WebViewActivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message message)
	{
		switch(message.what)
		{
		// ShareImageThread sends 111 once the page image is stored under share_image (or cleared).
		case 111:
			SysProgress.dismiss();
			ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
			// The stored page image is shared instead of a screenshot.
			shareDialogFragment.setSkipCapture(false);
			shareDialogFragment.show2(activity, activity.getTitle().toString());
			return;
		}
	}

	private final WebViewActivity activity;
}
