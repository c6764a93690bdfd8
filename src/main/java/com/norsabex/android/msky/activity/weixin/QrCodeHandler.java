/*
 * Receives the QR download result for UmetriptwoDimensionCodeActivity on the thread that created
 * it. Code 6660 shows a failure toast, and code 6661 puts the bitmap from msg.obj into the
 * activity's image view.
 */
package com.norsabex.android.msky.activity.weixin;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class QrCodeHandler extends Handler {
    final UmetriptwoDimensionCodeActivity activity;
    
    QrCodeHandler (UmetriptwoDimensionCodeActivity act){
        activity = act;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 6660: the QR code could not be produced, 6661: msg.obj holds the QR bitmap
        switch(msg.what){
        case 6660:
            Toast.makeText(activity.getApplicationContext(), "获取二维码失败",Toast.LENGTH_SHORT).show();
            break;
        // This is the last case, so the missing break has no effect; any other what value is
        // ignored.
        case 6661:
              Bitmap obj = (Bitmap) msg.obj;
              activity.qrImageView.setImageBitmap(obj);
        }
        
    }

}
