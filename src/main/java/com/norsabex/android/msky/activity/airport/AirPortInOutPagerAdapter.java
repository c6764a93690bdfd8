package com.norsabex.android.msky.activity.airport;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.t;

import com.norsabex.android.msky.airinfo.AirPortInOutFragment;

public final class AirPortInOutPagerAdapter extends t {
	/*package*/ AirPortInOut airPortInOut;
	public AirPortInOutPagerAdapter(AirPortInOut airPortInOut,n fm) {
		super(fm);
			this.airPortInOut=airPortInOut;
		
	}
	
	@Override
	public final Fragment a(int paramInt) {
		// Positions other than 0 and 1 return null.
		Fragment localFragment = null;
		switch (paramInt) {
		case 0:
			// Each call makes a new fragment and replaces the stored reference, so the click
			// listener always filters the latest instance.
			airPortInOut.inFragment = new AirPortInOutFragment();
			// The inbound page uses query type 1 and the outbound page uses -1.
			airPortInOut.inFragment.setQueryType(1);
			localFragment = airPortInOut.inFragment;
			break;
		case 1:
			airPortInOut.outFragment = new AirPortInOutFragment();
			airPortInOut.outFragment.setQueryType(-1);
			localFragment = airPortInOut.outFragment;
			break;
		}

		return localFragment;
	}
	
	@Override
	public final int b() {
		return 2;
	}
    
	@Override
	public final CharSequence b(int paramInt) {
		// tabTitles needs an entry for every position used here.
		return airPortInOut.tabTitles[paramInt];
	}
}
