package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs named by the pager adapter's page titles. A tapped tab shows its page; the current
 * page's tab is highlighted and underlined and kept in view. It becomes the pager's page change
 * listener.
 */
public class UmeTabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private static final int SELECTED_COLOR = 0xFF2E9AFE;
	private static final int NORMAL_COLOR = 0xFF666666;

	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private int selectedIndex;
	private final Paint underlinePaint = new Paint();
	private final float underlineHeight;

	public UmeTabPageIndicator(Context context) {
		this(context, null);
	}

	public UmeTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		underlineHeight = 3 * getResources().getDisplayMetrics().density;
		underlinePaint.setColor(SELECTED_COLOR);
	}

	public final void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		buildTabs();
	}

	private void buildTabs() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setPadding(padding, padding, padding, padding);
			tab.setSingleLine(true);
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(i));
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		selectTab(viewPager.getCurrentItem());
		requestLayout();
	}

	private void selectTab(int index) {
		selectedIndex = index;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			tab.setSelected(i == index);
			tab.setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
		}
		final View selected = tabLayout.getChildAt(index);
		if (selected != null)
			post(new TabScroller(selected));
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View selected = tabLayout.getChildAt(selectedIndex);
		if (selected != null) {
			float bottom = tabLayout.getBottom();
			canvas.drawRect(tabLayout.getLeft() + selected.getLeft(), bottom - underlineHeight,
					tabLayout.getLeft() + selected.getRight(), bottom, underlinePaint);
		}
	}

	private final class TabClickListener implements View.OnClickListener {
		private final int index;

		TabClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(index);
			selectTab(index);
		}
	}

	/** Centres the given tab once it has been laid out. */
	private final class TabScroller implements Runnable {
		private final View tab;

		TabScroller(View tab) {
			this.tab = tab;
		}

		@Override
		public void run() {
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}
}
