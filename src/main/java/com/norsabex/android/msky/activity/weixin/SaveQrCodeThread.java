package com.norsabex.android.msky.activity.weixin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.norsabex.android.msky.R;

/**
 * Copies the bundled QR drawable into the gallery off the main thread, then sends 999 to
 * SaveCodeHandler.
 */
final class SaveQrCodeThread extends Thread {
    final AttentionWeixinActivity activity;
    SaveQrCodeThread (AttentionWeixinActivity act){
        activity = act;
    }
    @Override
    public final void run() {
        super.run();
        // saved is set before the work, so a thread started while it is already true does nothing
        // and sends no message.
        if (!activity.saved){
            activity.saved = true;
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.qr);
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "云途出行二维码", "");
            // insertImage already adds the picture to the media store; the old MEDIA_MOUNTED
            // rescan broadcast is reserved to the system since Android 4.4 and would throw.
            // Recycled only after insertImage has used the bitmap.
            bitmap.recycle();
            // Sent last, so the toast appears only after the image has been inserted.
            activity.saveHandler.sendEmptyMessage(999);
        }
        
    }
}
