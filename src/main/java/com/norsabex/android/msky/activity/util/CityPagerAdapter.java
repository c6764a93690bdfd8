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
	 * @param fragmentManager the {@link FragmentManager}
	 */
	public CityPagerAdapter(SelectCityActivity activity, FragmentManager fragmentManager)
	{
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public final Fragment getItem(int i)
	{
		// Positions 0 and 1 each build a new CityListFragment with the mode equal to the position.
		// Any other position returns null.
		CityListFragment cityListFragment = null;
		switch(i)
		{
		default:
			return cityListFragment;

		case 0:
			cityListFragment = new CityListFragment();
			cityListFragment.setMode(0);
			return cityListFragment;

		case 1:
			cityListFragment = new CityListFragment();
			cityListFragment.setMode(1);
			return cityListFragment;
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
