/*
 * Handles the result of an avatar upload from AuthActivity. Message 1932 carries the server's JSON
 * text under "data". Gson parses it into S2cUpload, and its pstatus decides the outcome. On
 * success, the picked photo is copied into the head-photo directory under the login user name, the
 * user gets a toast, the temporary file is deleted and the activity finishes. A pstatus of "0",
 * like message 1933, opens a failure dialog.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cUpload;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppPaths;
import com.norsabex.android.msky.dialog.MessageDialog;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.prefs.LoginCredentials;

final class AuthUploadHandler extends Handler {
    final AuthActivity activity;
    
    AuthUploadHandler(AuthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        SysProgress.dismiss();
        switch (msg.what) {
            case 1932:
                String httpResult = msg.getData().getString("data");
                Gson gson = new GsonBuilder().create();
                S2cUpload s2cUpload = gson.fromJson(httpResult.toString(),
                        S2cUpload.class);
                // "0".equals(null) is false, so a missing pstatus also takes the success path;
                // only the exact string "0" falls through to the failure case.
                if (!"0".equals(s2cUpload.getPstatus())) {
                    // The copy has to run before photoFile.delete below, since it reads from that
                    // file; the target is headPhotoDir/<login name>.png.
                    StringUtils.copyFile(activity.photoFile.getAbsolutePath(),
                            AppPaths.headPhotoDir + "/"
                                    + LoginCredentials.getLoginUserName(activity.getApplicationContext()) + ".png");
                    Toast.makeText(activity.getApplicationContext(),
                            "上传成功", Toast.LENGTH_SHORT).show();
                    activity.photoFile.delete();
                    // This break sits inside the success branch, so only a status of "0" reaches
                    // the 1933 case by falling through.
                    activity.finish();
                    break;
                }
                // 上传状态为 "0" 时按上传失败处理
            case 1933:
                SysProgress.dismiss();
                // The dialog receives the upload-info, failure, cancel and ok strings in that
                // order, with activity.fallbackHandler as its handler argument and 1 as the last
                // argument.
                MessageDialog
                    .showDialog(
                        activity,
                        activity.fallbackHandler,
                        activity.getApplicationContext().getResources().getString(
                                R.string.menu_set_userimage_upload_info),
                        activity.getApplicationContext().getResources().getString(
                                R.string.loading_fail),
                        activity.getApplicationContext().getResources().getString(
                                R.string.cancel),
                        activity.getApplicationContext().getResources().getString(
                                R.string.ok),
                        1);
                break;
            default:
                break;
        }
    }
}
