package com.norsabex.android.msky.activity.util;

import android.support.v4.app.Fragment;

import com.norsabex.android.msky.airinfo.CityListFragment;

/**
 * 国内、国际城市列表。
 */
public final class CityPagerAdapter extends android.support.v4.app.t
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.SelectCityActivity}
	 * @param fragmentmanager the {@link android.support.v4.app.n}
	 */
	public CityPagerAdapter(SelectCityActivity activity, android.support.v4.app.n fragmentmanager)
	{
		super(fragmentmanager);
		this.activity = activity;
	}

	@Override
	public final Fragment a(int i)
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
	public final int b()
	{
		// Two pages match the two modes above. pageTitles needs at least two entries for b(int).
		return 2;
	}

	@Override
	public final CharSequence b(int i)
	{
		return activity.pageTitles[i];
	}

	private final SelectCityActivity activity;
}
