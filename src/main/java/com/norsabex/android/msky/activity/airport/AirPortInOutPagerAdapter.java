/*
 * Supplies the two pages of the arrivals and departures pager. It creates each list fragment on
 * demand and stores it back on the AirPortInOut screen, where the time filter reaches it.
 */
package com.norsabex.android.msky.activity.airport;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norsabex.android.msky.airinfo.AirPortInOutFragment;

public final class AirPortInOutPagerAdapter extends FragmentPagerAdapter {
	/*package*/ AirPortInOut airPortInOut;
	public AirPortInOutPagerAdapter(AirPortInOut airPortInOut,FragmentManager fm) {
		super(fm);
			this.airPortInOut=airPortInOut;
		
	}
	
	@Override
	public final Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			// Page 0 is arrivals with query type 1, and page 1 is departures with query type -1.
			// Each call replaces the field with a fresh fragment.
			airPortInOut.arrivalList = new AirPortInOutFragment();
			airPortInOut.arrivalList.setQueryType(1);
			fragment = airPortInOut.arrivalList;
			break;
		case 1:
			airPortInOut.departureList = new AirPortInOutFragment();
			airPortInOut.departureList.setQueryType(-1);
			fragment = airPortInOut.departureList;
			break;
		}

		return fragment;
	}
	
	@Override
	public final int getCount() {
		// Fixed at two pages, so tabTitles needs at least two entries for getPageTitle.
		return 2;
	}
    
	@Override
	public final CharSequence getPageTitle(int position) {
		return airPortInOut.tabTitles[position];
	}
}
