/*
 * Handles an avatar upload result for CommunityInfoActivity, dismissing the progress dialog first.
 * Code 1932 carries a JSON reply parsed with Gson into S2cUpload. Unless its pstatus is "0", the
 * camera file is deleted, the image at the intent's result path is rounded and set on the avatar
 * view, and a success toast shows. A pstatus of "0" and code 1933 both end in the failure toast;
 * other codes do nothing.
 */
package com.norsabex.android.msky.activity.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cUpload;

import com.google.gson.GsonBuilder;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.img.BitmapUtil;

final class UploadHandler extends Handler {
	final CommunityInfoActivity activity;
	private final Intent intent;

	UploadHandler(CommunityInfoActivity communityInfoActivity,
			Intent paramIntent) {
		this.activity = communityInfoActivity;
		this.intent = paramIntent;
	}

	@Override
	public final void handleMessage(Message message) {
		SysProgress.dismiss();
		switch (message.what) {
		default:
			return;
		case 1932:
			String str = message.getData().getString("data")
					.toString();
			Object localObject1 = new GsonBuilder().create().fromJson(str,
					S2cUpload.class);
			if ("0".equals(((S2cUpload) localObject1).getPstatus())) {
				SysProgress.dismiss();
				break;
			}
			if (this.activity.cameraFile != null) {
				this.activity.cameraFile.delete();
			}
			Bitmap localObject3 = BitmapFactory
					.decodeFile(this.intent.getStringExtra("result"));
			activity.avatarClickView.setImageBitmap(BitmapUtil.roundBitmap(localObject3));
			Toast.makeText(this.activity
					.getApplicationContext(), "上传成功", Toast.LENGTH_SHORT)
					.show();
			return;
		case 1933:
			break;
		}
		Toast.makeText(this.activity.getApplicationContext(), "上传失败！", Toast.LENGTH_SHORT).show();
	}
}
