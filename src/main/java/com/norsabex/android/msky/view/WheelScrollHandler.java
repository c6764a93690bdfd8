/*
 * Steps a WheelView's scroller one frame per message and passes each change in Y to doScroll. It
 * resends its own message until the scroller finishes. Message 0, sent after a fling, then snaps
 * to the nearest item; any other message ends the scroll.
 */
package com.norsabex.android.msky.view;

import android.os.Handler;
import android.os.Message;

final class WheelScrollHandler extends Handler {
	final WheelView wheelView;

	WheelScrollHandler(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	public final void handleMessage(Message message) {
		wheelView.scroller.computeScrollOffset();
		int offset = wheelView.scroller.getCurrY();
		// Example: lastScroll 130 and currY 110 scroll by 20.
		int delta = wheelView.lastScroll - offset;
		wheelView.lastScroll = offset;
		if (delta != 0)
			wheelView.doScroll(delta);

		// The difference can be at most 0 only when equal, so the scroller is stopped exactly on
		// reaching its final Y.
		if (Math.abs(offset - wheelView.scroller.getFinalY()) <= 0) {
			offset = wheelView.scroller.getFinalY();
			wheelView.scroller.forceFinished(true);
		}

		if (!wheelView.scroller.isFinished())
			wheelView.handler.sendEmptyMessage(message.what);
		else if (message.what == 0)
			wheelView.scrollToNearest();
		else
			wheelView.onScrollFinished();
	}
}
