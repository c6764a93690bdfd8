package com.norsabex.android.msky.activity.flightstatus;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norsabex.android.msky.airinfo.BaseInfoFragment;
import com.norsabex.android.msky.airinfo.FlightQueryFragment;
import com.norsabex.android.msky.airinfo.FlightSearchFragment;

/**
 * The add panel's two tabs: by flight number and by city.
 */
final class AttentionPagerAdapter extends FragmentPagerAdapter
{
	final AttentionActivity activity;

	AttentionPagerAdapter(AttentionActivity activity, FragmentManager fm)
	{
		super(fm);
		this.activity = activity;
	}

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
		return fragment;
	}

	@Override
	public final int getCount()
	{
		return 2;
	}

	@Override
	public final CharSequence getPageTitle(int position)
	{
		return activity.tabTitles[position];
	}
}
