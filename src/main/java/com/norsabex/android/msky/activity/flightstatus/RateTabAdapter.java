package com.norsabex.android.msky.activity.flightstatus;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.norsabex.android.msky.airinfo.PunctualityFragment;

/**
 * Two punctuality pages: departure (type 1) and arrival (type 2), titled with the two cities. The
 * pages read activity.rateResult when created, so notifyDataSetChanged rebuilds them.
 */
final class RateTabAdapter extends FragmentStatePagerAdapter {
	final PunctualityRateActivity activity;

	RateTabAdapter(PunctualityRateActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public final Fragment getItem(int position) {
		PunctualityFragment fragment = new PunctualityFragment();
		fragment.setPunctualityData(activity.rateResult, position + 1);
		return fragment;
	}

	@Override
	public final int getCount() {
		return 2;
	}

	@Override
	public final int getItemPosition(Object object) {
		// Pages made before the reply are empty; none is kept.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		String city = activity.cities[position];
		return city == null ? "" : city;
	}
}
