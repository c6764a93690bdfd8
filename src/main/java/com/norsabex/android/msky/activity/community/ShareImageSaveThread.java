/*
 * Saves a shared image to the gallery on a background thread, and only when activity.threadRunning
 * is false. It reads a Base64 string stored under "share_image" in preferences, clears that entry,
 * decodes the string into a Bitmap and inserts it through MediaStore. It then asks the system to
 * rescan media, recycles the bitmap and sends 999 to activity.replyHandler.
 */
package com.norsabex.android.msky.activity.community;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.Base64Codec;

final class ShareImageSaveThread extends Thread
{
    /** 外部activity */
    final PostDetailsActivity activity;

    ShareImageSaveThread(PostDetailsActivity activity)
    {
        this.activity = activity;
    }

    /*
     * （非 Javadoc）
     * @see java.lang.Thread#run()
     */
    @Override
    public final void run()
    {
        super.run();
        if (!activity.threadRunning)
        {
            // 获取存储的分享图片
            String imageString =
                PreferenceData.getMQString(activity.getApplicationContext(), "share_image", null);
            // 清除图片内容
            PreferenceData.putMQString(activity.getApplicationContext(), "share_image", null);
            // The entry was cleared before decoding, so each stored image is consumed at most
            // once. With no stored string, shareImage stays null.
            Bitmap shareImage = null;
            if (imageString != null)
            {
                // 解码并生成Bitmap对象
                byte[] img = Base64Codec.decode(imageString);
                shareImage = BitmapFactory.decodeByteArray(img, 0, img.length);
            }
            // 保存到相册
            String imageUrl =
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), shareImage, "机场实景，图片分享!", "");
            // Below API 19 a media-mounted broadcast refreshes the gallery. From 19 on, a scan of
            // the saved image file is requested instead.
            if (PostDetailsActivity.getSdkVersion() < 19)
            {
                // 通知图库更新 低于4.4通知系统刷新相册
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                    + Environment.getExternalStorageDirectory())));
            }
            else
            {
                // getImagePath turns the content URI returned by insertImage into the file path
                // that MediaScannerConnection scans; a null path skips the scan.
                String imagePath = getImagePath(imageUrl);
                if (imagePath != null)
                {
                    MediaScannerConnection.scanFile(activity.context, new String[] { imagePath }, null, null);
                }
            }
            if (shareImage != null)
            {
                // recycle frees the bitmap's pixel memory after it has been written to the media
                // store.
                shareImage.recycle();
            }
            activity.replyHandler.sendEmptyMessage(999);
        }
    }

    /**
     * Queries the DATA column for the content URI and returns the first row's value. It returns
     * null for a null URI, a null cursor or an empty result, and the finally block closes any
     * cursor it opened.
     */
    private String getImagePath(String imageUrl)
    {
        if (imageUrl == null)
        {
            return null;
        }
        Cursor cursor = activity.getContentResolver().query(Uri.parse(imageUrl),
            new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        if (cursor == null)
        {
            return null;
        }
        try
        {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
        finally
        {
            cursor.close();
        }
    }

}
