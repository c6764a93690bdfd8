/*
 * Rounds each bitmap the image loader delivers with BitmapUtil.roundBitmap and shows it in the
 * activity's avatarView; the string and int arguments are ignored.
 */
package com.norsabex.android.msky.activity.account;

import android.graphics.Bitmap;

import com.norsabex.android.msky.img.BitmapUtil;
import com.norsabex.android.msky.img.ImageCallback;

final class AccountAvatarLoadCallback implements ImageCallback {
	final AccountInfoActivity activity;
    AccountAvatarLoadCallback(AccountInfoActivity accountInfoActivity)
    {
    	activity = accountInfoActivity;
    }

    public void onImageLoaded(Bitmap bitmap, String s, int i)
    {
        this.activity.avatarView.setImageBitmap(BitmapUtil.roundBitmap(bitmap));
    }
}
