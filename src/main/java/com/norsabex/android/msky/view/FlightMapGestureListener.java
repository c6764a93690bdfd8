package com.norsabex.android.msky.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlightMapGestureListener implements GestureDetector.OnGestureListener {
	final FlightMapMessageLayout layout;

	FlightMapGestureListener(FlightMapMessageLayout layout) {
		this.layout = layout;
	}

	/**
	 * A touch stops any running page scroll, so the finger takes over at once.
	 */
	public final boolean onDown(MotionEvent e) {
		if (!layout.scroller.isFinished())
			layout.scroller.abortAnimation();
		return true;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		layout.isFling = true;
		// A fling faster than half the view width per second changes pages. A slower fling only
		// snaps to a page edge.
		if (Math.abs(velocityX) > layout.getWidth() / 2) {
			if (velocityX < 0){
				// Example: width 500, scrollX 1200 and pageCount 4 give 1500, which is below 2000.
				// currentPage becomes 3 and the view scrolls 300 px over 800 ms. On the last page
				// it snaps back to that page's start.
				if(layout.getScrollX()+layout.getWidth()-layout.getScrollX()%layout.getWidth()>=layout.pageCount*layout.getWidth()){
					layout.scroller.startScroll(layout.getScrollX(), 0, -layout.getScrollX()%layout.getWidth(), 0);
				}else{
					layout.currentPage = layout.getScrollX()/layout.getWidth()+1;
					if(layout.pageChangedListener!=null){
						layout.pageChangedListener.onPageChanged(layout.currentPage);
					}
					layout.scroller.startScroll(layout.getScrollX(),
							0,
							layout.getWidth()-layout.getScrollX()%layout.getWidth(),
							0,800);
				}
			}else{
				// A fast fling with zero or positive velocity reports the page under scrollX and
				// returns to its start.
				layout.currentPage = layout.getScrollX()/layout.getWidth();
				if(layout.pageChangedListener!=null){
					layout.pageChangedListener.onPageChanged(layout.currentPage);
				}
				layout.scroller.startScroll(layout.getScrollX(),
						0,
						-layout.getScrollX()%layout.getWidth(),
						0,800);
			}
			layout.postInvalidate();
		} else {
			// In a slow fling, negative velocity returns to the current page start and other
			// values report the page under scrollX and return to its start at the default duration.
			if (velocityX < 0)
				layout.scroller.startScroll(layout.getScrollX(), 0, -layout.getScrollX() % layout.getWidth(), 0);
			else {
				layout.currentPage = layout.getScrollX() / layout.getWidth();
				if (layout.pageChangedListener != null)
					layout.pageChangedListener.onPageChanged(layout.currentPage);
				layout.scroller.startScroll(layout.getScrollX(), 0, -layout.getScrollX() % layout.getWidth(), 0);
			}

			layout.postInvalidate();
		}

		// Returns false even after starting a scroll.
		return false;
	}

	public final void onLongPress(MotionEvent e) {
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// A drag follows the finger only while the new scrollX stays above 0, within the pages and
		// below the last page. Example: width 500 and scrollX 100 + 50 moves, but 0 - 30 does
		// not.
		if ((layout.getScrollX() + distanceX) / layout.getWidth() < layout.pageCount - 1
				&& layout.getScrollX() + distanceX > 0
				&& layout.getScrollX() + distanceX < layout.pageCount * layout.getWidth() ) {
			layout.scrollBy((int) distanceX, 0); //滑动距离由distanceX决定
		}

		return false;
	}

	public final void onShowPress(MotionEvent e) {
	}

	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
