package com.norsabex.android.msky.activity.community;

import android.widget.Toast;

import com.norsabex.android.msky.app.AppPaths;
import com.norsabex.android.msky.img.BitmapUtil;
import com.norsabex.android.msky.util.StringUtils;

import java.io.File;

/**
 * 压缩待上传的图片
 * 
 */
final class ImageSaveTask implements Runnable
{
    /** 外部activity */
    final PostActivity activity;

    ImageSaveTask(PostActivity activity)
    {
        this.activity = activity;
    }

    /*
     * （非 Javadoc）
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run()
    {
        // imageReady stays false during compression, and stays false if memory runs out. Only
        // OutOfMemoryError is caught; other errors propagate.
        try
        {
            // 图片未准备好
            activity.imageReady = false;
            // The temp directory must exist before the compressed copy is written to filePath;
            // emptying it would delete the camera's photo, which lies in the same folder.
            File f = new File(AppPaths.tempDir);
            StringUtils.ensureDirectory(f);
            BitmapUtil.compressImageScaled(activity.imagePath, activity.filePath,
                BitmapUtil.maxWidth, BitmapUtil.maxHeight);
            // 发送图片准备好了
            activity.statusHandler.sendEmptyMessage(0);
            activity.imageReady = true;
        }
        catch (OutOfMemoryError e)
        {
            // 稍后再试吧
            Toast.makeText(activity.getApplicationContext(),
                "稍后再试吧", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

}
