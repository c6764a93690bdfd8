/*
 * Serves a fixed list of fragments to a ViewPager by position, and takes the page count from the
 * list size.
 */
package com.norsabex.android.msky.activity.setting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class LeadPagerAdapter extends FragmentPagerAdapter {

	final LeadActivity activity;
	private List<Fragment> fragments;

	public LeadPagerAdapter(LeadActivity activity, FragmentManager fm,
			List fragments) {
		super(fm);
		this.activity = activity;
		// The list is kept by reference, so later changes the caller makes to it change the pages;
		// getItem expects 0 ≤ position < size.
		this.fragments = fragments;
	}

	@Override
	public final Fragment getItem(int position) {

		return fragments.get(position);
	}

	@Override
	public final int getCount() {

		return fragments.size();
	}



}
