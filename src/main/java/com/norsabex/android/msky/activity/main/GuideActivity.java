/*
 * Shows a three-page first-run guide in a ViewPager and keeps a current/total text indicator in
 * step with scrolling. onCreate inflates the same guide_process layout three times, gives each
 * copy its own background drawable, and hands the list to GuidePagerAdapter, which reveals the
 * start button on the last page. The activity registers itself as the page change listener, and
 * only onPageScrolled does any work.
 */
package com.norsabex.android.msky.activity.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norsabex.android.msky.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手指引界面
 * 
 */
public class GuideActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private List<View> guidePages;
	private GuidePagerAdapter pagerAdapter;
	private TextView pageIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		guidePages = new ArrayList<View>();
		

		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		View guide1 = inflater.inflate(R.layout.guide_process, null);
		guide1.setBackgroundResource(R.drawable.guide01);
		guidePages.add(guide1);
		
		View guide2 = inflater.inflate(R.layout.guide_process, null);
		guide2.setBackgroundResource(R.drawable.guide02);
		guidePages.add(guide2);
		
		View guide3 = inflater.inflate(R.layout.guide_process, null);
		guide3.setBackgroundResource(R.drawable.guide03);
		guidePages.add(guide3);
		
		pagerAdapter = new GuidePagerAdapter(this, guidePages);
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		// Passing true reverses the drawing order, so pages are drawn from last to first while the
		// transformer animates them.
		viewPager.setPageTransformer(true, new com.norsabex.android.msky.animation.GuidePageTransformer());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		
		pageIndicator = (TextView) findViewById(R.id.guide_page_indicator);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// position is zero-based and is the leftmost page on screen, so while the second of three
		// pages is shown the text reads 2/3; the total comes from the adapter, so it follows any
		// change in the page list.
		pageIndicator.setText(new StringBuilder(String.valueOf(position + 1))
				.append("/").append(pagerAdapter.getCount()).toString());
	}

	@Override
	public final void onPageSelected(int position) {

	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

}
