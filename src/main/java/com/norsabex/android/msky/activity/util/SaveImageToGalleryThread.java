package com.norsabex.android.msky.activity.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;

import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.Base64Codec;

/**
 * 保存图片到相册。
 */
final class SaveImageToGalleryThread extends Thread
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.YearSummaryActivity}
	 */
	SaveImageToGalleryThread(YearSummaryActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		super.run();
		// Runs only while threadRunning is false.
		if(!activity.threadRunning)
		{
			YearSummaryActivity.markThreadRunning(activity);
			// The stored capture is read and then cleared, so one stored capture feeds at most one
			// save.
			String s = PreferenceData.getMQString(activity.getApplicationContext(), "share_image", null);
			PreferenceData.putMQString(activity.getApplicationContext(), "share_image", null);
			Bitmap bitmap = null;
            if(s != null) {
            	byte abyte0[] = Base64Codec.decode(s);
            	bitmap = BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length);
            }
			MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "我的2013", "");
			// The gallery rescans the external storage root and shows the new image (apps may no
			// longer send MEDIA_MOUNTED themselves).
			MediaScannerConnection.scanFile(activity, new String[] { Environment.getExternalStorageDirectory().toString() }, null, null);
			// Recycled only after insertImage and the broadcast are done with it.
			if(bitmap != null)
				bitmap.recycle();
			// 999 makes the UI handler dismiss the progress and show the saved toast.
			activity.queryHandler.sendEmptyMessage(999);
		}
	}

	private final YearSummaryActivity activity;
}
