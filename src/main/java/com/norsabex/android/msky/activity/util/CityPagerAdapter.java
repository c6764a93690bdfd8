package com.norsabex.android.msky.activity.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norsabex.android.msky.airinfo.CityListFragment;

/**
 * 国内、国际城市列表。
 */
public final class CityPagerAdapter extends FragmentPagerAdapter
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.SelectCityActivity}
	 * @param fragmentmanager the {@link FragmentManager}
	 */
	public CityPagerAdapter(SelectCityActivity activity, FragmentManager fragmentmanager)
	{
		super(fragmentmanager);
		this.activity = activity;
	}

	@Override
	public final Fragment getItem(int i)
	{
		// Positions 0 and 1 each build a new CityListFragment with the mode equal to the position.
		// Any other position returns null.
		CityListFragment citylistfragment = null;
		switch(i)
		{
		default:
			return citylistfragment;

		case 0:
			citylistfragment = new CityListFragment();
			citylistfragment.setMode(0);
			return citylistfragment;

		case 1:
			citylistfragment = new CityListFragment();
			citylistfragment.setMode(1);
			return citylistfragment;
		}
	}

	@Override
	public final int getCount()
	{
		// Two pages match the two modes above. tabTitles needs at least two entries for getPageTitle.
		return 2;
	}

	@Override
	public final CharSequence getPageTitle(int i)
	{
		return activity.tabTitles[i];
	}

	private final SelectCityActivity activity;
}
