/*
 * Runs on a background thread started by MainNavClickListener, then posts message 0 to
 * dataRefreshHandler so the sliding menu changes on the UI thread.
 */
package com.norsabex.android.msky.activity.main;

final class DelayedClickRunnable implements Runnable {
	final MainNavClickListener listener;
	
	DelayedClickRunnable(final MainNavClickListener listener){
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			// The 500 ms pause happens off the UI thread; if interrupted, the trace is printed and
			// the message is still sent.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		listener.activity.dataRefreshHandler.sendEmptyMessage(0);
	}
}
