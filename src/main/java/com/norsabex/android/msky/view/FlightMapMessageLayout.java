package com.norsabex.android.msky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager of the flight map's message area: each child is one page as wide as this
 * view, page 0 being the departure and page 1 the arrival. Drags and flings go through
 * FlightMapGestureListener; a drag that ends without a fling snaps to the nearest page.
 */
public class FlightMapMessageLayout extends ViewGroup {

	Scroller scroller;
	boolean isFling;
	int pageCount;
	int currentPage;
	OnPageChangedListener pageChangedListener;

	private final GestureDetector gestureDetector;

	public FlightMapMessageLayout(Context context) {
		this(context, null);
	}

	public FlightMapMessageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new FlightMapGestureListener(this));
	}

	public final void setOnPageChangedListener(OnPageChangedListener listener) {
		this.pageChangedListener = listener;
	}

	/**
	 * Scrolls to page 0. Returns false when already there.
	 */
	public final boolean showDeparturePage() {
		return showPage(0);
	}

	/**
	 * Scrolls to page 1. Returns false when already there or when there is no such page.
	 */
	public final boolean showArrivalPage() {
		return showPage(1);
	}

	private boolean showPage(int page) {
		if (page >= pageCount || (page == currentPage && getScrollX() == page * getWidth()))
			return false;
		if (!scroller.isFinished())
			scroller.abortAnimation();
		scroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0, 800);
		currentPage = page;
		if (pageChangedListener != null)
			pageChangedListener.onPageChanged(page);
		postInvalidate();
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					heightMeasureSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY)
			setMeasuredDimension(getMeasuredWidth(), height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		pageCount = getChildCount();
		for (int i = 0; i < pageCount; i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		if (changed)
			scrollTo(currentPage * width, 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			isFling = false;
		gestureDetector.onTouchEvent(ev);
		int action = ev.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !isFling)
			snapToPage();
		super.dispatchTouchEvent(ev);
		// Kept true so the rest of the gesture keeps coming here.
		return true;
	}

	private void snapToPage() {
		int width = getWidth();
		if (width == 0)
			return;
		int page = Math.max(0, Math.min(pageCount - 1, (getScrollX() + width / 2) / width));
		scroller.startScroll(getScrollX(), 0, page * width - getScrollX(), 0);
		if (page != currentPage) {
			currentPage = page;
			if (pageChangedListener != null)
				pageChangedListener.onPageChanged(page);
		}
		postInvalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
