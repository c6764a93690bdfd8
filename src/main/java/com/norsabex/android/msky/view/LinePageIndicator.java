package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One short line per page of a ViewPager, the current page's line highlighted. It becomes the
 * pager's page change listener.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private int currentPage;
	private final float lineWidth;
	private final float gapWidth;
	private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LinePageIndicator(Context context) {
		this(context, null);
	}

	public LinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		lineWidth = 12 * density;
		gapWidth = 4 * density;
		unselectedPaint.setColor(0xFFBBBBBB);
		unselectedPaint.setStrokeWidth(2 * density);
		selectedPaint.setColor(0xFF2E9AFE);
		selectedPaint.setStrokeWidth(2 * density);
	}

	public final void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		currentPage = pager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	private int pageCount() {
		if (viewPager == null)
			return 0;
		PagerAdapter adapter = viewPager.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = pageCount();
		int wanted = (int) (getPaddingLeft() + getPaddingRight() + count * lineWidth
				+ Math.max(0, count - 1) * gapWidth + 1);
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(widthMeasureSpec) : resolveSize(wanted, widthMeasureSpec);
		int height = resolveSize((int) (selectedPaint.getStrokeWidth() + getPaddingTop() + getPaddingBottom() + 1),
				heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = pageCount();
		if (count == 0)
			return;
		float total = count * lineWidth + (count - 1) * gapWidth;
		float left = (getWidth() - total) / 2f;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			float x = left + i * (lineWidth + gapWidth);
			canvas.drawLine(x, cy, x + lineWidth, cy, i == currentPage ? selectedPaint : unselectedPaint);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.currentPage = currentPage;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		currentPage = saved.currentPage;
		requestLayout();
	}

	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new LinePageSavedStateCreator();

		int currentPage;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, byte unused) {
			super(in);
			currentPage = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPage);
		}
	}
}
