package com.norsabex.android.msky.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 进度框监听
 * 
 *
 */
final class ProgressKeyListener implements DialogInterface.OnKeyListener {

	/**
	 * Back closes the dialog. If a handler is set, it is sent an empty message 0, the state is
	 * cleared and the key is consumed. Without a handler, false lets default handling continue.
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keycode, KeyEvent event) {
		// Back key closes the progress dialog and notifies the callback.
		if (keycode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			if (SysProgress.handler != null) {
				SysProgress.handler.sendEmptyMessage(0);
				SysProgress.dismiss();
				return true;
			}
		}
		return false;
	}

}
