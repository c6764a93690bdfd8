/*
 * Turns the mosaic view's drawing cache into the shared image. It crops out the image area centred
 * in the view and scales it by the ratio of the original bitmap's size to the displayed image
 * size. The result is JPEG-encoded at quality 100, Base64-encoded and saved under "share_image",
 * replacing the image the activity loaded, and then the activity finishes.
 */
package com.norsabex.android.msky.activity.mosaic;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.Base64Codec;

import java.io.ByteArrayOutputStream;

/**
 * Captures the edited image, scales it back to the original size and stores it for sharing.
 */
final class ShareHandler extends Handler {
	final MosaicActivity activity;

	ShareHandler(MosaicActivity ac) {
		activity = ac;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.mosaicView.setDrawingCacheEnabled(true);
		Bitmap dbmp = activity.mosaicView.getDrawingCache();
		int width = dbmp.getWidth();
		int height = dbmp.getHeight();
		float scaleW = activity.originalBitmap.getWidth() / (float) activity.mosaicView.getImageWidth();
		float scaleH = activity.originalBitmap.getHeight() / (float) activity.mosaicView.getImageHeight();
		Matrix mat = new Matrix();
		mat.postScale(scaleW, scaleH);
		// For example, a 900-wide image in a 1080-wide view gives a crop starting at x 90. An
		// 1800-wide original gives a scaleW of 2.0, so the output is 1800 pixels wide, with
		// filtering on.
		Bitmap realBmp = Bitmap.createBitmap(dbmp,
				(activity.mosaicView.getViewWidth() - activity.mosaicView.getImageWidth()) / 2,
				(activity.mosaicView.getViewHeight() - activity.mosaicView.getImageHeight()) / 2,
				activity.mosaicView.getImageWidth(), activity.mosaicView.getImageHeight(), mat, true);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		realBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		String base64 = Base64Codec.encode(baos.toByteArray());
		PreferenceData.putMQString(activity, "share_image", base64);
		// The scaled copy is only needed until its bytes are encoded, so it is recycled here.
		realBmp.recycle();
		activity.setResult(9527);
		activity.finish();
	}
}
