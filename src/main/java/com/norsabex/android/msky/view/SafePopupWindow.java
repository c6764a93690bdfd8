/*
 * PopupWindow whose dismiss catches any exception from the base dismiss and prints its stack trace
 * instead of letting it propagate.
 */
package com.norsabex.android.msky.view;

import android.view.View;
import android.widget.PopupWindow;

public final class SafePopupWindow extends PopupWindow {
	public SafePopupWindow(View view, int width, int height) {
		super(view, width, height);
	}

	public final void dismiss() {
		try {
			SafePopupWindow.super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
