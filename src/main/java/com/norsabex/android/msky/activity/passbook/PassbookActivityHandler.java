/*
 * Runs on the detail activity's main thread. Message 6661 carries the barcode Bitmap in obj, which
 * is stored and shown. Message 2 sets result 1 and finishes the activity, and any other code shows
 * a read-error toast.
 */
package com.norsabex.android.msky.activity.passbook;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PassbookActivityHandler extends Handler {
	final PassbookActivity activity;

	PassbookActivityHandler(PassbookActivity passbookActivity) {
		activity = passbookActivity;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 6661) {
			activity.barcodeBitmap = ((Bitmap) msg.obj);
			activity.barcodeView
					.setImageBitmap(activity.barcodeBitmap);
		}else if(msg.what == 2){
			activity.setResult(1);
			activity.finish();
		}else {
			Toast.makeText(activity.getApplicationContext(),
					"登机牌读取错误", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
