/*
 * Saves a bitmap into the device's media store off the UI thread and reports the outcome through
 * LargerMapActivity's handler. It sends 777 when the insert fails and 999 after success. While the
 * activity's loading flag is set, nothing is saved and nothing is reported.
 */
package com.norsabex.android.msky.activity.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.norsabex.android.msky.util.StringUtils;

final class SaveImageThread extends Thread {
	final LargerMapActivity activity;
	private final Bitmap bitmap;

	SaveImageThread(LargerMapActivity largerMapActivity,
			Bitmap paramBitmap) {
		activity = largerMapActivity;
		bitmap = paramBitmap;
	}

	@Override
	public final void run() {
		super.run();
		if (!activity.loading) {
			// insertImage returns the new item's URI as a string, or null when the insert fails.
			// The title is the current time in milliseconds plus .jpg.
			String url = MediaStore.Images.Media
					.insertImage(
							activity.getContentResolver(),
							bitmap,
							System.currentTimeMillis() + ".jpg", "");
			// Not recycled here: the photo view still shows it, and onDestroy recycles it.
			if (StringUtils.isEmptyString(url)) {
				activity.handler.sendEmptyMessage(777);
			}
			else {
				// Below API 19 a MEDIA_MOUNTED broadcast for the external storage root asks for a
				// rescan. From 19 on, that root path is passed to MediaScannerConnection.scanFile
				// instead.
				if (StringUtils.getSdkVersion() < 19) {
					Intent intent = new Intent(
							"android.intent.action.MEDIA_MOUNTED",
							Uri.parse("file://" + Environment.getExternalStorageDirectory()));
					activity.sendBroadcast(intent);
				} else {
					String[] as1 = { Environment.getExternalStorageDirectory()
									.toString() };
					MediaScannerConnection.scanFile(
							activity.context, as1, null, null);
				}
				activity.handler.sendEmptyMessage(999);
			}
		}

	}
}
