/*
 * Background thread that draws the order detail layout f_rl into an ARGB_8888 bitmap and
 * compresses it to PNG. It Base64-encodes the bytes, stores the text in the "share_image"
 * preference, then sends an empty message carrying the share item index to the activity's
 * messageHandler.
 */
package com.norsabex.android.msky.activity.taxi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.Base64Codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class TaxiOrderDetailShareThread extends Thread {
	final TaxiOrderDetailActivity activity;
	   private int what;

	   public TaxiOrderDetailShareThread(TaxiOrderDetailActivity activity, int what) {
	      super();
	      this.activity=activity;
	      this.what = what;
	   }

	   public void run() {
	      super.run();
	      ByteArrayOutputStream out = null;
	      try {
	         // The view is read and drawn off the UI thread; a layout with zero width or height
	         // makes createBitmap throw, and the catch then skips the message.
	         RelativeLayout ll = (RelativeLayout) activity.findViewById(R.id.f_rl);
	         Bitmap bm = Bitmap.createBitmap(ll.getWidth(),
	               ll.getHeight(), Bitmap.Config.ARGB_8888);
	         ll.draw(new Canvas(bm));

	         out = new ByteArrayOutputStream();
	         bm.compress(Bitmap.CompressFormat.PNG, 100, out);
	         // Only the PNG bytes are needed from here on, so the bitmap's pixels are released
	         // right after compressing.
	         bm.recycle();
	         byte[] imgByte = out.toByteArray();
	         String share_image = Base64Codec.encode(imgByte);
	         PreferenceData.putMQString(activity.getApplicationContext(), "share_image",
	               share_image);
	         // Sent only after the preference is written, so the receiver can read the stored
	         // image.
	         activity.messageHandler.sendEmptyMessage(what);
	      } catch (Exception e) {
	         e.printStackTrace();
	      } finally {
	         if (out != null) {
	            try {
	               out.close();
	            } catch (IOException e) {

	               e.printStackTrace();
	            }
	         }
	      }
	   }
}
