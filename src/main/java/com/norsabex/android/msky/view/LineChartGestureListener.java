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
	 * Every down event is claimed.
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

	/**
	 * Primary rects are checked before secondary ones and the first hit wins. A hit at position i
	 * in either list selects index i.
	 */
	@Override
	public final boolean onSingleTapUp(MotionEvent ev) {
		int clickx = (int) ev.getX();
		int clicky = (int) ev.getY();
		if ((chartView.primaryRects != null) && (chartView.primaryRects.size() > 0)) {
			for (int i = 0; i < chartView.primaryRects.size(); ++i) {
				if (chartView.primaryRects.get(i).contains(clickx, clicky)) {
					chartView.selectedIndex = i;

					if (chartView.positionSelectedListener != null)
						chartView.positionSelectedListener
								.onPositionSelected(chartView.selectedIndex);

					chartView.invalidate();
					return true;
				}
			}
		}
		// Reached only when no primary rect contains the tap.
		if ((chartView.secondaryRects != null) && (chartView.secondaryRects.size() > 0)) {
			for (int i = 0; i < chartView.secondaryRects.size(); ++i) {
				if (chartView.secondaryRects.get(i).contains(clickx, clicky)) {
					chartView.selectedIndex = i;

					if (chartView.positionSelectedListener != null)
						chartView.positionSelectedListener
								.onPositionSelected(chartView.selectedIndex);

					chartView.invalidate();
					return true;
				}
			}
		}
		// Null or empty rect lists, or a miss in both, leave the selection unchanged.
		return false;
	}
}
