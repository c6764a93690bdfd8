/*
 * Click listener that dismisses the AlertDialog it was given; the activity reference is stored but
 * onClick does not use it.
 */
package com.norsabex.android.msky.activity.main;

import android.app.AlertDialog;
import android.view.View;

/**
 * 对话框关闭监听器
 */
final class DialogDismissListener implements android.view.View.OnClickListener {

	final MainActivity activity;

	private final AlertDialog dialog;

	DialogDismissListener(MainActivity activity, AlertDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0) {
		dialog.dismiss();
	}

}
