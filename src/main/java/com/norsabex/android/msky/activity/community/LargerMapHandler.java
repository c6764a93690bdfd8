/*
 * Shows the outcome of saving a picture on the UI thread. Code 777, sent by SaveImageThread on
 * failure, toasts a retry notice. Code 999 toasts that the picture reached the album. Others are
 * ignored.
 */
package com.norsabex.android.msky.activity.community;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class LargerMapHandler extends Handler {
	final LargerMapActivity activity;

	LargerMapHandler(LargerMapActivity largerMapActivity) {
		activity = largerMapActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 777:
			Toast.makeText(activity.getApplicationContext(), "保存失败,请稍候重试...", Toast.LENGTH_SHORT).show();
			break;
		case 999:
			Toast.makeText(activity.getApplicationContext(), "图片已成功保存至您的相册", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
