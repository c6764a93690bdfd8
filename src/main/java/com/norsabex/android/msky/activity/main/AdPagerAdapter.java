/*
 * Drives MainActivity's ad carousel. The adapter hands cached page views to a ViewPager and, when
 * more than one ad is present, sends a first message to AdRotationHandler at construction. That
 * handler then turns pages every autoPlayDelay milliseconds for as long as the activity's
 * adAutoPlay flag stays true. A tap on a page opens LoginActivity when no token is held, otherwise
 * WebViewActivity with the ad's target, and then starts AdRefreshTask2.
 */
package com.norsabex.android.msky.activity.main;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.hx.msky.mob.p1.s2c.data.S2cAdvData;

import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.activity.util.WebViewActivity;
import com.norsabex.android.msky.app.AppState;

import java.util.List;

/**
 * 广告轮播适配器
 *
 */
final class AdPagerAdapter extends 
		PagerAdapter implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * 广告数据列表
	 */
	List<S2cAdvData> ads;

	/**
	 * 广告缓存视图
	 */
	View[] adViews = null;

	/**
	 * Index of the page last shown by auto-play; starting at -1 makes the first rotation step land
	 * on page 0.
	 */
	int currentIndex = -1;

	int autoPlayDelay = 5000;

	private View.OnTouchListener touchListener = new AdTouchListener(this);

	final MainActivity activity;

	Handler handler = new AdRotationHandler(this);

	ViewPager viewPager;

	public AdPagerAdapter(MainActivity mainActivity2, List advList,
			ViewPager viewPager) {
		activity = mainActivity2;
		this.ads = advList;
		this.viewPager = viewPager;
		// One slot per ad; instantiateItem returns a page only for slots that already hold a view,
		// and null otherwise.
		this.adViews = new View[advList.size()];
		activity.adViewPager.setOnPageChangeListener(this);
		// With fewer than two ads nothing rotates; otherwise the empty message starts the loop
		// that AdRotationHandler keeps rescheduling.
		if (advList.size() > 1) {
			activity.adAutoPlay = true;
			handler.sendEmptyMessage(0);
		} else {
			activity.adAutoPlay = false;
		}
	}

	@Override
	public void onPageSelected(int i) {
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}
	

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
	

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public int getCount() {
		return ads.size();
	}


	@Override
	public void destroyItem(View view, int i, Object obj) {
		((ViewPager) view).removeView(adViews[i]);
	}


	@Override
	public int getItemPosition(Object obj) {
		// POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged
		// and re-create it.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int i) {
		View view = null;
		if (adViews != null && adViews.length > i && adViews[i] != null) {
			((ViewPager) viewGroup).addView(adViews[i], 0);
			// The tag holds the ad index, which onClick reads back to pick the ad's URL and title.
			adViews[i].setTag(i);
			if (!ads.get(i).getNextStepType().equals("func"))
				adViews[i].setOnClickListener(this);
			view = adViews[i];
		}
		return view;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// A null or empty token opens login with request code 2 instead of the ad page.
		if (AppState.getToken() == null || AppState.getToken().length() <= 0) {
			intent = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(intent, 2);
		} else {
			intent.setClass(activity, WebViewActivity.class);
			intent.putExtra("url", ads.get(((Integer) view.getTag()).intValue())
					.getNextStepKeyInfo());
			intent.putExtra("title", ads.get(((Integer) view.getTag()).intValue()).getTitle());
			activity.startActivity(intent);
		}
		(new Thread(new AdRefreshTask2(this))).start();
	}


}
