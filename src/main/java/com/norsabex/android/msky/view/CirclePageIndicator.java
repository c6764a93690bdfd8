package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * One dot per page of a ViewPager, the current one filled; the filled dot slides along with the
 * pager while it scrolls. It becomes the pager's page change listener.
 */
public class CirclePageIndicator extends PageIndicatorView {

	private float pageOffset;
	private int scrollState;
	private final float radius;
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		radius = 3 * density;
		pagePaint.setColor(0x66FFFFFF);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(density);
		strokePaint.setColor(0x99DDDDDD);
		fillPaint.setColor(0xFFFFFFFF);
	}

	@Override
	public final void setViewPager(ViewPager pager) {
		pageOffset = 0;
		super.setViewPager(pager);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		pageOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			currentPage = position;
			pageOffset = 0;
			invalidate();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wanted = (int) (getPaddingLeft() + getPaddingRight() + pageCount() * 4 * radius + 1);
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(widthMeasureSpec) : resolveSize(wanted, widthMeasureSpec);
		int height = resolveSize((int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1),
				heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = pageCount();
		if (count == 0)
			return;
		float gap = 3 * radius;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		float first = (getWidth() - (count - 1) * gap) / 2f;
		for (int i = 0; i < count; i++) {
			float cx = first + i * gap;
			canvas.drawCircle(cx, cy, radius, pagePaint);
			canvas.drawCircle(cx, cy, radius, strokePaint);
		}
		canvas.drawCircle(first + (currentPage + pageOffset) * gap, cy, radius, fillPaint);
	}

	@Override
	SavedState newSavedState(Parcelable superState) {
		return new SavedState(superState);
	}

	static class SavedState extends PageIndicatorView.SavedState {
		public static final Parcelable.Creator CREATOR = new CirclePageSavedStateCreator();

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, byte unused) {
			super(in);
		}
	}
}
