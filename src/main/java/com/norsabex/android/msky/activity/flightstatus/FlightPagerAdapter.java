package com.norsabex.android.msky.activity.flightstatus;

import android.support.v4.app.Fragment;

import com.norsabex.android.msky.airinfo.BaseInfoFragment;
import com.norsabex.android.msky.airinfo.FlightQueryFragment;
import com.norsabex.android.msky.airinfo.FlightSearchFragment;

final class FlightPagerAdapter extends android.support.v4.app.t
{
	final FlightAttentionActivity activity;

	public FlightPagerAdapter(FlightAttentionActivity activity, android.support.v4.app.n fm)
	{
		super(fm);
		this.activity=activity;
	}

	// 按页位置创建Fragment
	@Override
	public final Fragment a(int position)
	{
		// Only positions 0 and 1 create a fragment; any other position returns null.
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

	// 页数
	@Override
	public final int b()
	{
		// This count must match the cases above and the length of tabTitles.
		return 2;
	}

	// 页标题
	@Override
	public final CharSequence b(int position)
	{
		// tabTitles needs an entry for every page position.
		return activity.tabTitles[position];
	}
}
