package com.norsabex.android.msky.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * What CirclePageIndicator and LinePageIndicator share: following a ViewPager as its page change
 * listener, its page count and current page, and keeping the current page across a state save.
 */
abstract class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	int currentPage;

	PageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		currentPage = pager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	final int pageCount() {
		if (viewPager == null)
			return 0;
		PagerAdapter adapter = viewPager.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	/** The subclass's own SavedState, whose creator rebuilds it. */
	abstract SavedState newSavedState(Parcelable superState);

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = newSavedState(super.onSaveInstanceState());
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
		int currentPage;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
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
