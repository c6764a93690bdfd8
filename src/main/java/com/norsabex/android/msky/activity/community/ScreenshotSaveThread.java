/*
 * Background job that captures the post header. It draws headerView into a bitmap as wide as the
 * display and as tall as the header, PNG-compresses it, Base64-encodes the bytes and stores the
 * string in preferences under "share_image". It then sends saveHandler an empty message whose what
 * is the share type.
 */
package com.norsabex.android.msky.activity.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.WindowManager;

import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.Base64Codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 截图线程
 * 
 */
final class ScreenshotSaveThread extends Thread {

	private int shareType;
	final PostDetailsActivity activity;

	public ScreenshotSaveThread(PostDetailsActivity activity, int shareType) {
		this.activity = activity;
		this.shareType = shareType;
	}

	@Override
	public final void run() {
		super.run();
		Bitmap b = null;
		ByteArrayOutputStream bo =null;
		try {
			// 从headerview中截取屏幕
			 WindowManager wm =(WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
			 
			 // A header height of 0 makes createBitmap throw; the exception is caught and printed,
			 // and no message is sent.
			 b = Bitmap.createBitmap(wm.getDefaultDisplay().getWidth(),
					activity.headerView.getHeight(), Bitmap.Config.RGB_565);
			Canvas c = new Canvas(b);
			activity.headerView.draw(c);
			bo = new ByteArrayOutputStream();
		
			// PNG is lossless, so the quality value 100 does not change the output.
			b.compress(
					Bitmap.CompressFormat.PNG, 100,bo);
				//释放bitmap图片
			b.recycle();
			//对byte数组图片编码
			String imgStr=Base64Codec.encode(bo.toByteArray());
			// The image travels as a preference string rather than as a file, and whoever shares
			// it reads it back under the same key.
			PreferenceData.putMQString(activity.getApplicationContext(),"share_image",imgStr);
			activity.saveHandler.sendEmptyMessage(shareType);
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(bo!=null)
				try {
					bo.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

}
