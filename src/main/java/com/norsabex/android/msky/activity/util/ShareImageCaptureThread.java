/*
 * Captures share_image_layout as a JPEG at quality 100 and Base64-encodes it into the
 * "share_image" preference. It then sends what 111 to queryHandler. SaveImageToGalleryThread later
 * reads and clears the same preference.
 */
package com.norsabex.android.msky.activity.util;

import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.Base64Codec;

import java.io.ByteArrayOutputStream;

/**
 * 分享时截图。
 */
final class ShareImageCaptureThread extends Thread
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.YearSummaryActivity}
	 */
	ShareImageCaptureThread(YearSummaryActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		super.run();
		try {
			LinearLayout findview = (LinearLayout)((AbstractActivity)activity).findViewById(R.id.share_image_layout);
			// The drawing cache must be on for getDrawingCache to return a bitmap. It is turned
			// off again after the bytes are stored.
			findview.setDrawingCacheEnabled(true);
			Bitmap bitmap = findview.getDrawingCache();
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
			byte abyte0[] = byteArrayOutputStream.toByteArray();
			// The bitmap is recycled only after compress has copied its pixels into the byte
			// array.
			bitmap.recycle();
			String s = "";
			try {
				s = Base64Codec.encode(abyte0);
			} catch (Exception exception) {
				exception.printStackTrace();
				Toast.makeText(activity, "获取图片失败", Toast.LENGTH_SHORT).show();
			}
			// If encoding failed, the stored value is the initial s.
			PreferenceData.putMQString(activity, "share_image", s);
			findview.setDrawingCacheEnabled(false);
			// YearSummaryHandler handles what 111 by closing the progress dialog and opening the
			// share dialog.
			activity.queryHandler.sendEmptyMessage(111);
		} catch (Exception ex) {
			// Any failure, such as a missing layout, is only printed, and no 111 is sent.
			ex.printStackTrace();
		}
	}

	private final YearSummaryActivity activity;
}
