/*
 * Runnable that asks MyLoadingView to redraw, using postInvalidate so it can run off the UI
 * thread.
 */
package com.norsabex.android.msky.view;

final class LoadingInvalidateRunnable implements Runnable {
	final MyLoadingView loadingView;

	LoadingInvalidateRunnable(MyLoadingView loadingView) {
		this.loadingView = loadingView;
	}

	public final void run() {
		loadingView.postInvalidate();
	}
}
