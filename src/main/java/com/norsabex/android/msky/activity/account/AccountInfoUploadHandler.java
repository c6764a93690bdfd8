/*
 * Handles the reply to an avatar upload. Every message first closes the progress dialog. Message
 * 1932 parses the server's JSON reply, and message 1933 reports failure. When the server accepts
 * the upload, the handler deletes the activity's temporary image file and puts a rounded copy of
 * the image, taken from the path in the construction-time intent, into the avatar view.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cUpload;

import com.google.gson.GsonBuilder;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.img.BitmapUtil;

/**
 * 上传用户头像
 */
final class AccountInfoUploadHandler extends Handler {
    final AccountInfoActivity activity;
    /**
     * Carries the image path under the "result" extra; it is read only when an upload succeeds.
     */
    private final Intent intent;

    AccountInfoUploadHandler(AccountInfoActivity accountInfoActivity, Intent i) {
        activity = accountInfoActivity;
        intent = i;
    }

    @Override
    public void handleMessage(Message msg) {
        SysProgress.dismiss();
        switch (msg.what) {
            /* 上传头像成功 */
            case 1932:
                String resultStatus = null;
                Bundle bundle = msg.getData();
                // The reply arrives as a JSON string under "data" and is mapped onto S2cUpload
                // with a default Gson instance.
                S2cUpload data = new GsonBuilder().create().fromJson(bundle.getString("data").toString(), S2cUpload.class);
                resultStatus = data.getPstatus();
                // A pstatus of "0" is the only failure value; any other value, including null, is
                // treated as success.
                if ("0".equals(resultStatus)) {
                    SysProgress.dismiss();
                    Toast.makeText(activity.getApplicationContext(), "上传失败！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The temporary file is removed only after the server accepts the upload; a
                    // rejected reply leaves it in place.
                    activity.tempImageFile.delete();
                    Bitmap bitmap = BitmapFactory.decodeFile(intent
                            .getStringExtra("result"));
                    activity.avatarView.setImageBitmap(BitmapUtil
                            .roundBitmap(bitmap));
                    Toast.makeText(activity.getApplicationContext(), "上传成功",
                            Toast.LENGTH_SHORT).show();
                }

                break;
            // 上传头像失败
            case 1933:
                Toast.makeText(activity.getApplicationContext(), "上传失败！",
                        Toast.LENGTH_SHORT).show();
            default:
                break;
        }
    }
}
