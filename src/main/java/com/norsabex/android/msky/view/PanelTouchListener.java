/*
 * Feeds a Panel's touch events to its gestureDetector, shifting them when the handle is hidden so
 * the drag starts from a closed edge. The first event after a down sets the gesture listener's
 * start position. A finger lift that the detector does not handle posts the settle animation.
 * Nothing happens while the panel is ANIMATING.
 */
package com.norsabex.android.msky.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles the drag/flick operations.
 * 拖动监视器 处理拖动和弹起操作
 */
final class PanelTouchListener implements View.OnTouchListener {
	final Panel panel;
	//记录x y坐标
	int dx;
	int dy;
	boolean dragging;//是否拖动

	PanelTouchListener(Panel panel) {
		this.panel = panel;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		if (panel.state != PanelState.ANIMATING) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				dx = 0;
				dy = 0;

				// With the handle gone, dx or dy holds only a sign, -1 or 1, picked from
				// orientation and position.
				if (panel.handle.getVisibility() == View.GONE)//手柄不可见
					if (panel.orientation == 1) //panel处于vertical状态
						dy = panel.position == 0 ? -1
								: 1;
					else
						//panel处于horizontal状态
						dx = panel.position == 2 ? -1
								: 1;

				dragging = true;
			} else {
				if (dragging) {
					// Example: orientation 1, position 0 and contentHeight 300 give dy -300 as the
					// start position. That event and all later ones are then shifted by +300.
					dx *= panel.contentWidth;
					dy *= panel.contentHeight;

					panel.gestureListener.setStartPosition(dx, dy);

					dragging = false;

					dx = -dx;
					dy = -dy;
				}

				event.offsetLocation(dx, dy);
			}

			if (!panel.gestureDetector.onTouchEvent(event) && action == MotionEvent.ACTION_UP)
				panel.post(panel.animationRunnable);

			// Always returns false, leaving the event unconsumed by this listener.
			return false;
		}
		return false;
	}
}
