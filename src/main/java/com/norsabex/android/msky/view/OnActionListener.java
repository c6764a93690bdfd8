/*
 * Callback with a single no-argument action notification.
 */
package com.norsabex.android.msky.view;

public interface OnActionListener {
	public void onAction();

}
