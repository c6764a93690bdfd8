/*
 * Supplies the three tabs of an airline detail pager as fragments, each created when the pager
 * asks for it, with the owning activity's aircorpCode passed in its arguments under "code". The
 * tab count is fixed at 3, and page titles are read from the activity's tabTitles array by
 * position, so that array needs at least three entries.
 */
package com.norsabex.android.msky.activity.airline;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norsabex.android.msky.airinfo.AirCorpDetailFragment;
import com.norsabex.android.msky.airinfo.AirCorpPhoneFragment;
import com.norsabex.android.msky.airinfo.AirCorpTypeFragment;
import com.norsabex.android.msky.airinfo.BaseInfoFragment;

public final class AirlineDetailPagerAdapter extends FragmentPagerAdapter{

	/**
	 * Read on every getItem and getPageTitle call, so the code and titles must be set on the
	 * activity before the pager requests pages.
	 */
	final AirlineDetailActivity activity;
	
	public AirlineDetailPagerAdapter(AirlineDetailActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity=activity;
	}

	@Override
	public final Fragment getItem(int position) {
		
		BaseInfoFragment fragment = null;
		Bundle bundle=null;
		switch (position) {
		case 0:
			fragment= new AirCorpDetailFragment();
			bundle= new Bundle();
			bundle.putString("code", activity.aircorpCode);
			fragment.setArguments(bundle);
			break;
		case 1:
			fragment= new AirCorpPhoneFragment();
			bundle= new Bundle();
			bundle.putString("code", activity.aircorpCode);
			fragment.setArguments(bundle);
			break;
		case 2:
			fragment= new AirCorpTypeFragment();
			bundle= new Bundle();
			bundle.putString("code", activity.aircorpCode);
			fragment.setArguments(bundle);
			break;
		// A position outside 0 to 2 returns null; getCount returning 3 keeps the pager to
		// positions 0, 1 and 2.
		default:
			break;
		}
		
		return fragment;
	}

	@Override
	public final int getCount() {
		return 3;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return activity.tabTitles[position];
	}

}
