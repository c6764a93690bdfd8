/*
 * Gesture listener that turns a single tap on a LineChartViewNew into a selected index. It tests
 * the tap point against primaryHitRects and then against secondaryHitRects. The first rect that
 * contains it becomes selectedIndex, the listener is told and the chart redraws. The other
 * gestures are ignored, apart from onDown, which returns true.
 */
package com.norsabex.android.msky.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LineChartGestureListener implements
		GestureDetector.OnGestureListener {
	final LineChartViewNew chartView;

	LineChartGestureListener(LineChartViewNew chartView) {
		this.chartView = chartView;
	}

	/**
	 * Returns true so that each gesture is reported as consumed from its down event.
	 */
	public final boolean onDown(MotionEvent e) {
		return true;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		return false;
	}

	public final void onLongPress(MotionEvent e) {
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent ev) {
		int clickx = (int) ev.getX();
		int clicky = (int) ev.getY();
		// Primary rects are searched first, so on overlap a primary hit decides the index.
		if ((chartView.primaryHitRects != null) && (chartView.primaryHitRects.size() > 0)) {
			for (int i = 0; i < chartView.primaryHitRects.size(); ++i) {
				if (chartView.primaryHitRects.get(i).contains(clickx, clicky)) {
					chartView.selectedIndex = i;

					if (chartView.listener != null)
						chartView.listener
								.onPositionSelected(chartView.selectedIndex);

					chartView.invalidate();
					return true;
				}
			}
		}
		// A secondary hit stores its own position in the same selectedIndex, so both lists share
		// one index space: rect 2 of either list selects 2.
		if ((chartView.secondaryHitRects != null) && (chartView.secondaryHitRects.size() > 0)) {
			for (int i = 0; i < chartView.secondaryHitRects.size(); ++i) {
				if (chartView.secondaryHitRects.get(i).contains(clickx, clicky)) {
					chartView.selectedIndex = i;

					if (chartView.listener != null)
						chartView.listener
								.onPositionSelected(chartView.selectedIndex);

					chartView.invalidate();
					return true;
				}
			}
		}
		// Also returned when both lists are null or empty.
		return false;
	}
}
