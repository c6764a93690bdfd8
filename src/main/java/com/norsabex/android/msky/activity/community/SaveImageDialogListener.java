/*
 * Confirms the save-picture dialog for LargerMapActivity. Once checkSdCard passes, it hands the
 * remote bitmap, or else the local one, to showBitmap, and shows a failure toast when neither
 * exists. The button index is ignored.
 */
package com.norsabex.android.msky.activity.community;

import android.content.DialogInterface;
import android.widget.Toast;

final class SaveImageDialogListener implements DialogInterface.OnClickListener {
	final LargerMapActivity activity;

	SaveImageDialogListener(LargerMapActivity largerMapActivity) {
		activity = largerMapActivity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int paramInt) {
		// The dialog is dismissed before the SD card check, whatever it returns.
		dialogInterface.dismiss();
		if (activity.checkSdCard())
			if (activity.remoteBitmap != null)
				activity.showBitmap(activity.remoteBitmap);
			else if (activity.localBitmap != null)
				activity.showBitmap(activity.localBitmap);
			else
				Toast
						.makeText(activity.getApplicationContext(), "保存失败,请稍候重试...", Toast.LENGTH_SHORT)
						.show();
	}
}
