/*
 * Supplies two tab pages to a ViewPager: a FlightQueryFragment at position 0 and a
 * FlightSearchFragment at position 1, titled from the array passed in. The titles array needs at
 * least two entries, because getPageTitle indexes it directly.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norsabex.android.msky.airinfo.BaseInfoFragment;
import com.norsabex.android.msky.airinfo.FlightQueryFragment;
import com.norsabex.android.msky.airinfo.FlightSearchFragment;

final class FlightPagerAdapter extends FragmentPagerAdapter
{
	// the two flight screens share this adapter; each gives its own tab titles
	final String[] tabTitles;

	public FlightPagerAdapter(String[] tabTitles, FragmentManager fm)
	{
		super(fm);
		this.tabTitles=tabTitles;
	}

	// 按页位置创建Fragment
	@Override
	public final Fragment getItem(int position)
	{
		BaseInfoFragment fragment = null;
		switch (position)
		{
			case 0 :
				fragment = new FlightQueryFragment();
				break;
			case 1 :
				fragment = new FlightSearchFragment();
				break;
		}
		// Any position other than 0 or 1 returns null; getCount of 2 keeps the pager from asking
		// for one.
		return fragment;
	}

	// 页数
	@Override
	public final int getCount()
	{
		return 2;
	}

	// 页标题
	@Override
	public final CharSequence getPageTitle(int position)
	{
		return tabTitles[position];
	}
}
