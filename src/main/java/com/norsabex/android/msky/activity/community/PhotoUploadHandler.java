/*
 * Handles the result messages of a photo upload for PostActivity. Code 1932 carries the server
 * reply as a JSON string under "data", which Gson parses, and a parsed reply passes its file key
 * on to postNewTopic or submitTopic. Codes 1933, 1934 and 1935 and a null parse all end the same
 * way: progress is dismissed, a retry dialog is shown through activity.dialogHandler, postEnabled
 * is set back to true and the options menu is rebuilt.
 */
package com.norsabex.android.msky.activity.community;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;

import cn.hx.msky.mob.p1.s2c.data.S2cUploadCommunityPhoto;

import com.google.gson.GsonBuilder;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.dialog.MessageDialog;
import com.norsabex.android.msky.dialog.SysProgress;

/**
 * 图片上传结果处理
 */
final class PhotoUploadHandler extends Handler
{
    /** 外部activity */
    final PostActivity activity;

    PhotoUploadHandler(PostActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The four checks are separate ifs, but each tests a different what, so at most one branch
     * runs per message and any other code does nothing.
     */
    @Override
    public final void handleMessage(Message msg)
    {
        // 如果是图片上传成功
        if (msg.what == 1932)
        {
            // 获取上传的返回的图片信息
            S2cUploadCommunityPhoto kyUploadPhoto =
                (new GsonBuilder()).create().fromJson(msg.getData().getString("data").toString(),
                    S2cUploadCommunityPhoto.class);
            // 判断数据对象是否实例化
            if (kyUploadPhoto == null)
            {
                // A null parse result is handled like the error codes: it dismisses progress, shows
                // the dialog, then resets the upload state and refreshes the menu.
                SysProgress.dismiss();
                // This dialog has the same title, buttons and final argument 1 as the error codes
                // below, but takes its message from the upload_failed_slogan resource instead of a
                // literal text.
                MessageDialog.showDialog(
                    activity,
                    activity.dialogHandler,
                    activity.getApplicationContext().getResources()
                        .getString(R.string.uploading_picture_failed_slogan),
                    activity.getApplicationContext().getResources().getString(R.string.upload_failed_slogan),
                    activity.getApplicationContext().getResources().getString(R.string.retry_immediate),
                    activity.getApplicationContext().getResources().getString(R.string.cancel),
                    1);
                activity.postEnabled = true;
                // invalidateOptionsMenu asks the framework to prepare the menu again, so it is
                // rebuilt after postEnabled changes.
                ActivityCompat.invalidateOptionsMenu(activity);
            }
            else
            {
                // isReply decides where the returned file key goes: a new topic, or the reply.
                // Progress is not dismissed on this path.
                if (!activity.isReply)
                {
                    activity.postNewTopic(kyUploadPhoto.getFilekey());
                }
                else
                {
                    // In reply mode the same file key goes to submitTopic instead, so one upload
                    // path serves both new topics and replies.
                    activity.submitTopic(kyUploadPhoto.getFilekey());
                }
            }
        }
        // The three error codes differ only in the message text of the dialog; the title, both
        // button labels, the final argument 1 and the state reset are the same.
        if (msg.what == 1933)
        {
            SysProgress.dismiss();
            // 服务器错误，请稍后重试！
            MessageDialog.showDialog(
                activity,
                activity.dialogHandler,
                activity.getApplicationContext().getResources().getString(R.string.uploading_picture_failed_slogan),
                "服务器错误，请稍后重试！", activity.getApplicationContext().getResources()
                    .getString(R.string.retry_immediate),
                activity.getApplicationContext().getResources().getString(R.string.cancel),
                1);
            activity.postEnabled = true;
            ActivityCompat.invalidateOptionsMenu(activity);
        }
        if (msg.what == 1934)
        {
            SysProgress.dismiss();
            // 参数错误，请稍后重试！
            MessageDialog.showDialog(
                activity,
                activity.dialogHandler,
                activity.getApplicationContext().getResources().getString(R.string.uploading_picture_failed_slogan),
                "参数错误，请稍后重试！", activity.getApplicationContext().getResources()
                    .getString(R.string.retry_immediate),
                activity.getApplicationContext().getResources().getString(R.string.cancel),
                1);
            activity.postEnabled = true;
            ActivityCompat.invalidateOptionsMenu(activity);
        }
        // 失败
        if (msg.what == 1935)
        {
            SysProgress.dismiss();
            // 上传失败啦，请稍后重试！
            MessageDialog.showDialog(
                activity,
                activity.dialogHandler,
                activity.getApplicationContext().getResources().getString(R.string.uploading_picture_failed_slogan),
                "上传失败啦，请稍后重试！", activity.getApplicationContext().getResources()
                    .getString(R.string.retry_immediate),
                activity.getApplicationContext().getResources().getString(R.string.cancel),
                1);
            activity.postEnabled = true;
            ActivityCompat.invalidateOptionsMenu(activity);
        }
    }

}
