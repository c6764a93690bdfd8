/*
 * Pager adapter over a fixed list of guide page views, where each page object is the view itself.
 * instantiateItem adds the view to the pager and, on the last page, reveals the start button and
 * wires it to GuideStartClickListener, which uses the stored activity to leave the guide.
 */
package com.norsabex.android.msky.activity.main;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.Button;

import com.norsabex.android.msky.R;

import java.util.List;

/**
 * 新手指引ViewPage适配器
 * 
 */
public final class GuidePagerAdapter extends PagerAdapter {

	private List<View> pages;
	final GuideActivity activity;
	

	public GuidePagerAdapter(GuideActivity activity,List<View> guidePages) {
		this.activity = activity;
		pages = guidePages;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		// addView at index 0 puts the new page first among the pager's children, so
		// container.findViewById finds this page's start_up_button before the copy in any other
		// page inflated from the same layout.
		if (position == pages.size() - 1) {
			Button startUpButton = (Button) container
					.findViewById(R.id.start_up_button);
			startUpButton.setVisibility(View.VISIBLE);
			startUpButton.setOnClickListener(new GuideStartClickListener(this));
		}
		return pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		// Pages are matched by identity because instantiateItem returns the view itself.
		return arg0 == (arg1);
	}

	@Override
	public final int getCount() {
		// A null list counts as zero pages.
		return pages != null ? pages.size() : 0;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}
}
