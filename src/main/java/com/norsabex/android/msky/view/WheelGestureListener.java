/*
 * Connects touch gestures to a WheelView's scroller and handler. A down stops a running scroll. A
 * drag scrolls directly. A fling starts the scroller and sends message 0, so WheelScrollHandler
 * steps the fling frame by frame.
 */
package com.norsabex.android.msky.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheelView;

	WheelGestureListener(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	/**
	 * Stops an ongoing scroll and drops its queued messages. It returns false when the wheel is
	 * idle.
	 */
	public final boolean onDown(MotionEvent e) {
		if (wheelView.scrolling) {
			wheelView.scroller.forceFinished(true);
			wheelView.removeMessages();
			return true;
		}
		return false;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// Absolute scroll position, e.g. index 3, item height 40 and offset 10 give 130.
		wheelView.lastScroll = wheelView.currentIndex * wheelView.getItemHeight() + wheelView.scrollOffset;
		// A cyclic wheel is unbounded. Otherwise the fling is clamped to 0..itemCount*itemHeight,
		// and the velocity is reversed and halved.
		int minY = !wheelView.cyclic ? 0 : -Integer.MAX_VALUE;
		wheelView.scroller.fling(
				0,
				wheelView.lastScroll,
				0,
				(int) (-velocityY) / 2,
				0,
				0,
				minY,
				!wheelView.cyclic ? wheelView.adapter.getItemCount()
						* wheelView.getItemHeight() : Integer.MAX_VALUE);

		// Message 0 drives the fling and snaps to the nearest item when it ends.
		wheelView.sendIdleMessage();

		return true;
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		wheelView.startScrolling();
		// distanceY is reversed so that a finger moving down scrolls the items down.
		wheelView.doScroll((int) (-distanceY));

		return true;
	}
}
