package com.norsabex.android.msky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.norsabex.android.msky.R;

/**
 * ExpandableListView with pull-down refresh: at the top of the list a downward drag opens an
 * XListViewHeader; let go past its full height, it stays open and the refresh listener is called
 * until onLoadComplete. The screen feeds its scroll callbacks back through onScroll.
 */
public class CustomExpandableListView extends ExpandableListView {

	/** Finger travel per pixel of header. */
	private static final float PULL_RATIO = 1.8f;

	private final XListViewHeader header;
	private final View headerContent;
	private final int defaultThreshold;
	private OnActionListener refreshListener;
	private int firstVisibleItem;
	private float lastY = -1;
	private int pullHeight;
	private boolean refreshing;

	public CustomExpandableListView(Context context) {
		this(context, null);
	}

	public CustomExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new XListViewHeader(context);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		defaultThreshold = (int) (60 * getResources().getDisplayMetrics().density);
		addHeaderView(header, null, false);
	}

	public final void setOnRefreshListener(OnActionListener listener) {
		this.refreshListener = listener;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	/**
	 * Ends a running refresh and closes the header.
	 */
	public final void onLoadComplete() {
		refreshing = false;
		header.setState(0);
		setPullHeight(0);
	}

	private int threshold() {
		int h = headerContent != null ? headerContent.getHeight() : 0;
		return h > 0 ? h : defaultThreshold;
	}

	private void setPullHeight(int height) {
		pullHeight = Math.max(0, height);
		header.setVisibleHeight(pullHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1)
				lastY = ev.getRawY();
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (!refreshing && firstVisibleItem == 0 && getFirstVisiblePosition() == 0
					&& (pullHeight > 0 || deltaY > 0)) {
				setPullHeight(pullHeight + (int) (deltaY / PULL_RATIO));
				header.setState(pullHeight > threshold() ? 1 : 0);
				// The drag opens the header instead of scrolling the list, so the row press is dropped.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		default:
			lastY = -1;
			if (!refreshing && pullHeight > 0) {
				if (pullHeight > threshold() && refreshListener != null) {
					refreshing = true;
					header.setState(2);
					setPullHeight(threshold());
					refreshListener.onAction();
				} else {
					header.setState(0);
					setPullHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
