/*
 * Takes a loaded avatar bitmap, passes it through BitmapUtil.roundBitmap and shows the result in
 * the settings screen's avatarView; the path and integer arguments are not used.
 */
package com.norsabex.android.msky.activity.account;

import android.graphics.Bitmap;

import com.norsabex.android.msky.img.BitmapUtil;
import com.norsabex.android.msky.img.ImageCallback;

final class AccountAvatarCallback implements ImageCallback {
    final AccountSettingsActivity activity;
    
    AccountAvatarCallback(AccountSettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onImageLoaded(Bitmap bitmap, String path, int i) {
        activity.avatarView.setImageBitmap(BitmapUtil.roundBitmap(bitmap));
    }
}
